/*
 * Keeps a static, insertion-ordered set of overlay components and paints them in turn. The
 * constructor creates one instance for each of the eleven handler fields; each setEnabledN adds or
 * removes its handler from the shared set, guarded by a state value from NamedComponent, and
 * isEnabledN tests membership. paint switches to a 14-point label font, may turn on text
 * antialiasing, calls _1._0a_2, then runs the enabled components, passing each one's result into
 * the next. The constructor must run before any setEnabledN, or a null handler is added to the
 * set.
 */
package org.branovio;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.LinkedHashSet;
import java.util.Set;

public class PaintManager
{
    /**
     * Derived from _2K._0g_2 at 14 points; paint installs it on the Graphics before any component
     * draws.
     */
    private static final Font        labelFont       = _2K._0g_2
                                                             .deriveFont(14f);
    /**
     * Set membership is the enabled flag for each handler: adding twice is a no-op, and
     * LinkedHashSet makes paint visit handlers in the order they were enabled.
     */
    private static final Set<NamedComponent> listeners = new LinkedHashSet<>(11);
    private static _1_    handler2;
    private static _13             handler4;
    private static _1G             handler6;
    private static _1x             handler7;
    private static WidgetOverlay     handler8;
    private static InventoryCountOverlay handler1;
    private static _1J             handler9;
    private static _1U            handler10;
    private static _1w            handler11;
    private static _10             handler12;
    private static _1X             handler13;

    private static String           label;

    static
    {
        setLabel( "" );
    }

    /**
     * Each construction replaces every handler field with a fresh instance; an older instance
     * already in listeners stays there, and the isEnabledN methods then test only the new one.
     */
    public PaintManager()
    {
        handler4 = new _13();
        handler2 = new _1_();
        handler7 = new _1x();
        handler8 = new WidgetOverlay();
        handler6 = new _1G();
        handler9 = new _1J();
        handler13 = new _1X();
        handler1 = new InventoryCountOverlay();
        handler10 = new _1U();
        handler12 = new _10();
        handler11 = new _1w();
    }

    /**
     * The args array is ignored; the answer is whether handler7 is currently in listeners.
     */
    public static boolean isEnabled7( Object[] args )
    {
        return listeners.contains( handler7 );
    }

    /**
     * args[0] must be a Boolean: null fails on unboxing with a NullPointerException and another
     * type fails the cast. This setter, like setEnabled11 and setEnabled12, acts only when
     * NamedComponent.checkState() is nonzero; the other setters use getState() and act only when
     * it is zero.
     */
    public static void setEnabled7( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];
        int m = NamedComponent.checkState();
        try
        {
            if ( m == 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler7 );
            }
            else
            {
                listeners.remove( handler7 );
            }
        }
        catch ( org._7 e )
        {
            // wrap returns the same exception, so org._7 propagates unchanged.
            throw wrap( e );
        }
    }

    public static boolean isEnabled4( Object[] args )
    {
        return listeners.contains( handler4 );
    }

    /**
     * Same contract as setEnabled7, but gated on NamedComponent.getState() being 0.
     */
    public static void setEnabled4( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];
        int m = NamedComponent.getState();
        try
        {
            if ( m != 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler4 );
            }
            else
            {
                listeners.remove( handler4 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled6( Object[] args )
    {
        return listeners.contains( handler6 );
    }

    public static void setEnabled6( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];
        int m = NamedComponent.getState();
        try
        {
            if ( m != 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler6 );
            }
            else
            {
                listeners.remove( handler6 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled9( Object[] args )
    {
        return listeners.contains( handler9 );
    }

    public static void setEnabled9( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];
        int m = NamedComponent.getState();
        try
        {
            if ( m != 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler9 );
            }
            else
            {
                listeners.remove( handler9 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled10( Object[] args )
    {
        return listeners.contains( handler10 );
    }

    public static void setEnabled10( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];
        int m = NamedComponent.getState();
        try
        {
            if ( m != 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler10 );
            }
            else
            {
                listeners.remove( handler10 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled11( Object[] args )
    {
        return listeners.contains( handler11 );
    }

    public static void setEnabled11( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int m = NamedComponent.checkState();
        try
        {
            if ( m == 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler11 );
            }
            else
            {
                listeners.remove( handler11 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled8( Object[] args )
    {
        return listeners.contains( handler8 );
    }

    public static void setEnabled8( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int ppp = NamedComponent.getState();
        try
        {
            if ( ppp != 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler8 );
            }
            else
            {
                // Disabling also clears handler8.scanning before the handler leaves the set;
                // enabling does not set it back.
                handler8.scanning = false;
                listeners.remove( handler8 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled1( Object[] args )
    {
        return listeners.contains( handler1 );
    }

    public static void setEnabled1( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int ppp = NamedComponent.getState();
        try
        {
            if ( ppp != 0 )
            {
                return;
            }
            else if ( enabled )
            {
                listeners.add( handler1 );
            }
            else
            {
                listeners.remove( handler1 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled12( Object[] args )
    {
        return listeners.contains( handler12 );
    }

    /**
     * Gated like setEnabled7: a zero checkState() leaves listeners untouched.
     */
    public static void setEnabled12( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int ppp = NamedComponent.checkState();
        try
        {
            if ( ppp == 0 )
                return;
            if ( enabled )
            {
                listeners.add( handler12 );
            }
            else
            {
                listeners.remove( handler12 );
            }
        }
        catch ( org._7 _ex )
        {
            throw wrap( _ex );
        }
    }

    public static boolean isEnabled2( Object[] args )
    {
        return listeners.contains( handler2 );
    }

    public static void setEnabled2( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int ppp = NamedComponent.getState();
        try
        {
            if ( ppp != 0 )
            {
                return;
            }
            else if ( enabled )
            {
                listeners.add( handler2 );
            }
            else
            {
                listeners.remove( handler2 );
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
    }

    public static boolean isEnabled13( Object[] args )
    {
        return listeners.contains( handler13 );
    }

    /**
     * The add or remove happens only when getState() is 0; then, whatever the state, a null
     * FieldRegistry.getTag() makes the method store the state plus one, so for state 0 with no tag
     * the change is applied and the state becomes 1.
     */
    public static void setEnabled13( Object[] args )
    {
        boolean enabled = (Boolean) args[ 0 ];

        int ppp = NamedComponent.getState();
        try
        {
            if ( ppp == 0 )
            {
                if ( enabled )
                {
                    listeners.add( handler13 );
                }
                else
                {
                    listeners.remove( handler13 );
                }
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
        try
        {
            if ( FieldRegistry.getTag() == null )
            {
                ppp++;
                NamedComponent.setState( ppp );
            }
        }
        catch ( org._7 _ex )
        {
            throw wrap( _ex );
        }
    }

    /**
     * args[0] must be the Graphics to draw on; its font is saved first so it can be put back after
     * the components have run.
     */
    public void paint( Object[] args )
    {
        Graphics g = (Graphics) args[ 0 ];
        Font originalFont = g.getFont();
        int ppp = NamedComponent.checkState();
        g.setFont( labelFont );
        // drawnOnMc starts as 1 for a Graphics2D and 0 otherwise, and becomes the value passed to
        // the first component.
        int drawnOnMc = g instanceof Graphics2D ? 1 : 0;
        try
        {
            // With a nonzero checkState(), the GASP text antialiasing hint is set on a Graphics2D,
            // and drawnOnMc is forced to 1 even for a plain Graphics.
            if ( ppp != 0 )
            {
                if ( drawnOnMc != 0 )
                {
                    ( (Graphics2D) g )
                            .setRenderingHint(
                                    RenderingHints.KEY_TEXT_ANTIALIASING,
                                    RenderingHints.VALUE_TEXT_ANTIALIAS_GASP );
                }
                drawnOnMc = 1;
            }
        }
        catch ( org._7 e )
        {
            throw wrap( e );
        }
        // _1._0a_2 gets the same Graphics before any component draws.
        _1._0a_2( new Object[] { g } );
        for ( NamedComponent l : listeners )
        {
            // each listener receives the state returned by the previous one
            drawnOnMc = l.compute( new Object[] { g, drawnOnMc } );
            // When checkState() was 0, only the first enabled component runs before paint returns.
            if ( ppp == 0 )
                return;
            if ( ppp != 0 )
                continue;
            FieldRegistry.setTag( "" );
            break;
        }
        // Putting back the saved font keeps labelFont out of any painting done after this method.
        g.setFont( originalFont );
    }

    /**
     * Replaces the shared static label that getLabel returns; the static initializer gives it its
     * starting value.
     */
    public static void setLabel( String s )
    {
        label = s;
    }

    public static String getLabel()
    {
        return label;
    }

    /**
     * Returns its argument unchanged, so each catch block rethrows the original org._7.
     */
    private static org._7 wrap( org._7 e )
    {
        return e;
    }
}
