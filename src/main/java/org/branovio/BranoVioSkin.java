package org.branovio;

import org.pushingpixels.substance.api.skin.GraphiteAquaSkin;

/**
 * The client's skin: Graphite Aqua under the client's own name.
 */
public class BranoVioSkin extends GraphiteAquaSkin {

    @Override
    public String getDisplayName() {
        return _2K._0i_2;
    }
}
