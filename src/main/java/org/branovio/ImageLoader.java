package org.branovio;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.branovio.api.utilities.Logger;

/**
 * Utility class for loading images and icons from resources.
 *
 * @param <T> The class type to load resources from. This is used to determine the resource path.
 */
public class ImageLoader<T> {

    private static final String TAG;
    private final Class<T> resourceClass;

    static {
        // The tag is stored XOR-encoded.
        char[] chars = "".toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 25;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 35;
                    break;
                case 5:
                    mask = 103;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[index] ^= 6 ^ mask;
            index++;
        } while (index < chars.length);
        TAG = new String(chars).intern();
    }

    /**
     * Constructs an ImageLoader for a specific class.
     *
     * @param resourceClass The class type to load resources from.
     */
    public ImageLoader(Class<T> resourceClass) {
        this.resourceClass = resourceClass;
    }

    /**
     * Loads an image as an ImageIcon from a resource.
     *
     * @param args The path to the image resource, relative to the resource class, as the first element.
     * @return The loaded ImageIcon or null if the loading fails.
     */
    public ImageIcon loadIcon(Object[] args) {
        String path = (String) args[0];
        BufferedImage bufferedImage = loadImage(new Object[]{path});
        return bufferedImage != null ? new ImageIcon(bufferedImage) : null;
    }

    /**
     * Loads a BufferedImage from a resource.
     *
     * @param args The path to the image resource, relative to the resource class, as the first element.
     * @return The loaded BufferedImage or null if the loading fails.
     */
    public BufferedImage loadImage(Object[] args) {
        String path = (String) args[0];
        BufferedImage bufferedImage = null;
        try {
            bufferedImage = ImageIO.read(resourceClass.getResource(path));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return bufferedImage;
    }
}
