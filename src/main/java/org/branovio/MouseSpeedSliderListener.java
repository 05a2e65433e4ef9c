package org.branovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;

import org.branovio.api.methods.input.mouse.MouseSettings;

/**
 * Stores the mouse speed of the settings window's slider once the slider is let go.
 */
class MouseSpeedSliderListener extends MouseAdapter {

    final ControlFrame owner;
    final JSlider slider;

    MouseSpeedSliderListener(ControlFrame owner, JSlider slider) {
        this.owner = owner;
        this.slider = slider;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        MainFrame.getSettings(new Object[0]).setMouseSpeed(slider.getValue());
        MouseSettings.setSpeed(slider.getValue());
    }
}
