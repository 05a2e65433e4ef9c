package org.branovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * Stores the value of the settings window's second slider once it is let go, and shows it on its label.
 */
class OptionSliderListener extends MouseAdapter {

    final ControlFrame owner;
    final JSlider slider;
    final JLabel label;

    OptionSliderListener(ControlFrame owner, JSlider slider, JLabel label) {
        this.owner = owner;
        this.slider = slider;
        this.label = label;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (!slider.isEnabled()) return;
        MainFrame.getSettings(new Object[0]).setSecondSlider(slider.getValue());
        label.setText(label.getText().replaceAll("\\d+$", "") + slider.getValue());
    }
}
