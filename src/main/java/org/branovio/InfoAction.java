/*
 * Shows a fixed message in the status bar when the action fires, after first calling _1._6_2 with
 * an empty argument array; the message is built once, when the class loads.
 */
package org.branovio;

import java.awt.event.ActionEvent;

import org.branovio.api.utilities.StatusBar;

final class InfoAction extends ClientAction
{
    private static final String message;

    // decodes the message text
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // The loop alternates between a bounds test and a transform step, with checkBound saying
        // which comes next; each transform step advances index by one, and the loop ends once
        // index reaches length.
        boolean checkBound = length != 1;
        while ( true )
        {
            if ( !checkBound )
            {
                int key;
                switch ( index % 7 )
                {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 22;
                    break;
                case 4:
                    key = 48;
                    break;
                case 5:
                    key = 20;
                    break;
                default:
                    key = 120;
                    break;
                }
                // Each char is XORed with 71 ^ key, where key depends on index % 7; for index 8, 8
                // % 7 = 1 picks key 65, giving the mask 71 ^ 65 = 6.
                chars[ index ] = (char) ( chars[ index ] ^ ( 71 ^ key ) );
                index++;
                checkBound = true;
                continue;
            }
            if ( length <= index )
            {
                // Interning makes the result the JVM's canonical copy of equal text.
                message = new String( chars ).intern();
                break;
            }
            checkBound = false;
        }
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        _1._6_2( new Object[0] );
        StatusBar.info( message );
    }
}
