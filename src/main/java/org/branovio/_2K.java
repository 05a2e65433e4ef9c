package org.branovio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The client's look: fonts, insets, colours, sizes, its name and version, and its art.
 */
public final class _2K {

    public static final String _0i_2 = "Client";
    public static final String _2_2 = "1.0";
    public static final Font _0g_2 = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public static final Insets _5_2 = new Insets(2, 4, 2, 4);
    public static final Color _0p_2 = new Color(0x4A90C8);
    public static final Dimension _0m_2 = new Dimension(810, 545);
    public static final Art _0k_2 = new Art(64);
    public static final Art _0l_2 = new Art(16);

    private _2K() {
    }

    /** A piece of art; what the client does not ship is a blank placeholder image. */
    public static final class Art {

        private final BufferedImage image;

        Art(int size) {
            image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        }

        public BufferedImage _0_3(Object[] args) {
            return image;
        }

        public Icon _0_2(Object[] args) {
            return new ImageIcon(image);
        }
    }
}
