/*
 * Converts JSON to plain Java values: strings, numbers as Long or Double, booleans, null, arrays
 * as ArrayList and objects as LinkedTreeMap, recursing into nested values. Writing is handed to a
 * default Gson adapter for Object. The number and container branches change behaviour with the
 * Boot._0_7() flag, which each read call fetches again.
 */
package org.branovio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ObjectTypeAdapter extends TypeAdapter< Object >
{
    /**
     * A separate Gson instance supplies this adapter, so write uses stock Gson serialization
     * rather than the read rules below.
     */
    private final TypeAdapter< Object > delegate = new Gson()
            .getAdapter( Object.class );

    @Override
    public void write( JsonWriter jsonWriter, Object o ) throws IOException
    {
        delegate.write( jsonWriter, o );
    }

    @Override
    public Object read( JsonReader jsonReader ) throws IOException
    {
        int ppp = Boot._0_7();
        JsonToken token = jsonReader.peek();
        // Case numbers come from the JsonTokenSwitchMap table indexed by token ordinal; a token
        // that maps to no listed case reaches the IllegalStateException at the end.
        switch ( JsonTokenSwitchMap.tokenOrdinals[ token.ordinal() ] )
        {
        case 3:
            return jsonReader.nextString();
        case 4:
            String number = jsonReader.nextString();
            // With the flag at 0, text containing a dot skips Long, so "1.5" becomes the Double
            // 1.5 directly.
            if ( ppp == 0 )
            {
                if ( number.indexOf( '.' ) != -1 )
                {
                    return Double.parseDouble( number );
                }
            }
            // Long is tried first, and text it rejects falls back to Double, so "12" gives 12L and
            // "1e3" gives 1000.0.
            try
            {
                return Long.parseLong( number );
            }
            catch ( NumberFormatException e )
            {
                return Double.parseDouble( number );
            }
        case 5:
            return Boolean.valueOf( jsonReader.nextBoolean() );
        case 6:
            jsonReader.nextNull();
            return null;
        case 1:
            List list = new ArrayList();
            jsonReader.beginArray();
            while ( jsonReader.hasNext() )
            {
                Object valueItem = null;
                try
                {
                    // Nested values go through this same method, so inner arrays and objects get
                    // the same conversion.
                    valueItem = read( jsonReader );
                    list.add( valueItem );
                }
                catch ( IOException ex )
                {
                    throw wrap( ex );
                }
                if ( ppp != 0 )
                {
                    return list;
                }
            }
            jsonReader.endArray();
            return list;
        case 2:
            // LinkedTreeMap keeps keys in the order they appear in the JSON.
            Map< String, Object > keyMap = new LinkedTreeMap();

            jsonReader.beginObject();
            while ( jsonReader.hasNext() )
            {
                String keyName = jsonReader.nextName();
                Object mapElement = null;
                try
                {
                    mapElement = read( jsonReader );
                    keyMap.put( keyName, mapElement );
                }
                catch ( IOException ie )
                {
                    throw wrap( ie );
                }
                if ( ppp != 0 )
                {
                    return keyMap;
                }
            }
            jsonReader.endObject();
            return keyMap;
        }
        throw new IllegalStateException();
    }

    /**
     * Returns its argument unchanged, so the catch blocks rethrow the original IOException.
     */
    private static IOException wrap( IOException e )
    {
        return e;
    }
}
