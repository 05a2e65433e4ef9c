/*
 * Provides static helpers that open a URL in the desktop browser or through an external command,
 * stream a URL's body into a file while counting bytes, fetch and remember a remote content
 * length, and load images through a disk-cached HTTP client. The static initializer fills a small
 * string table, sets the counters, and builds two OkHttpClient instances: a plain one used by
 * download and getSize, and one with a disk cache used by loadImage and returned by getCache. Path
 * pieces, property names and command prefixes all come from decode, which unpacks a table entry on
 * first use, so the table must be filled before any client is built. Each public method takes an
 * Object[] whose index 0 is the URL and asks _24._0_4() for a value whose nullness changes how far
 * the method goes. Progress is kept in public static ints that download updates while it copies.
 */
package org.branovio;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * All members are static, so the counters, the cached size and both clients are shared by every
 * caller in the process.
 */
public class _0e {

    /**
     * Plain client with no cache, assigned once in the static initializer; download and getSize
     * send their requests through it.
     */
    private static final OkHttpClient client;
    /**
     * Client backed by an on-disk Cache of 52428800 bytes (50 × 1024 × 1024, or 50 MiB); loadImage
     * uses it so repeated image fetches can be served from disk.
     */
    private static final OkHttpClient cache;
    /**
     * Running count of bytes written by download. It climbs during a copy and is set back to 0
     * when the copy ends or a file error occurs, so it reads 0 before and after a download.
     */
    public static int bytesDownloaded;
    /**
     * Set by download from the response's contentLength cast to int; OkHttp reports -1 when the
     * server sends no length, so this can be -1.
     */
    public static int totalSize;
    /**
     * Memoized content length for getSize, where -1 means not yet known. Failed requests and
     * responses without a length leave it at -1, so the next getSize call queries again.
     */
    public static int cachedSize;
    /**
     * Array of five FieldRegistry slots created empty in the static initializer; this class only
     * hands it out and replaces it.
     */
    private static FieldRegistry[] pool;

    /**
     * Ignores args and returns the shared caching client, so callers reuse its disk cache and
     * connection pool instead of building their own.
     */
    public static OkHttpClient getCache(Object[] args) {
        return cache;
    }

    /**
     * Tries the java.awt.Desktop browse action first and falls back to running an external command
     * with the URL appended. Failures are only printed, so the caller is never told whether
     * anything opened.
     */
    public static void openUrl(Object[] args) {
        final String url = (String) args[0];
        // Only the nullness of this value is used: it decides whether the BROWSE capability is
        // checked and whether a failed browse falls back to the command.
        int[] flags = _24._0_4();

        // With a null value both the desktop and its BROWSE action must be supported; with a
        // non-null value only isDesktopSupported is checked before browse is tried.
        boolean supported = Desktop.isDesktopSupported();
        if (flags == null && supported) {
            supported = Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
        }

        if (supported) {
            try {
                Desktop desktop = Desktop.getDesktop();
                // A successful browse returns at once, so the external command runs only when
                // browsing was unsupported or, with a non-null value, when it threw.
                desktop.browse(new URI(url));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // With a null value a failed browse ends the method here; with a non-null value
                // control falls through to the command launch below.
                if (flags == null) {
                    return;
                }
            }
        }

        // Fall back to launching the URL through an external command
        Runtime runtime = Runtime.getRuntime();

        try {
            // The first decoded prefix is tried; exec throws IOException when the program cannot
            // be started, which triggers the second prefix.
            runtime.exec(commandWith(decode(-22180, 26488), url));
        } catch (IOException e) {
            e.printStackTrace();

            try {
                // Second and last attempt; if it also throws, the error is printed and the method
                // returns normally.
                runtime.exec(commandWith(decode(-22184, 19482), url));
            } catch (IOException retryError) {
                retryError.printStackTrace();
            }
        }

    }

    /**
     * Splits prefix on whitespace into argv tokens and attaches argument either to the last token
     * or as a new token. Example: prefix "a b" with argument "X" yields ["a", "bX"], while prefix
     * "a b " yields ["a", "b", "X"]. An empty or all-whitespace prefix yields just ["X"].
     */
    private static String[] commandWith(String prefix, String argument) {
        // The no-argument StringTokenizer splits on space, tab, newline, carriage return and form
        // feed, the same set tested on the last character below.
        StringTokenizer tokenizer = new StringTokenizer(prefix);
        List<String> parts = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }
        // The isEmpty test comes first so charAt is never reached for an empty prefix, where
        // prefix.length() - 1 would be -1 and throw.
        boolean joined = !parts.isEmpty()
                && " \t\n\r\f".indexOf(prefix.charAt(prefix.length() - 1)) < 0;
        if (joined) {
            int last = parts.size() - 1;
            // Gluing onto the last token lets a prefix end in a partial argument, such as an
            // option awaiting its value, that the URL completes.
            parts.set(last, parts.get(last) + argument);
        } else {
            parts.add(argument);
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Streams the body of a GET request into a file whose directory comes from a system property,
     * updating bytesDownloaded as it goes. It writes only when _24._0_4() is null and the response
     * is successful with a body; otherwise the response is just closed.
     */
    public static void download(Object[] args) {
        String url = (String) args[0];
        int[] flags = _24._0_4();
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; that happens
        // outside the try, so it reaches the caller instead of being printed.
        Request httpRequest = (new Request.Builder()
                .url(url))
                .build();

        try {
            // execute is synchronous, so the calling thread blocks until headers arrive and then
            // for the whole copy; an IOException here goes to the outer catch and is printed.
            Response response = client
                    .newCall(httpRequest)
                    .execute();
            // Holds any Throwable from the body so the finally block can attach a close failure as
            // suppressed, as try-with-resources does, instead of letting the close error replace
            // it.
            Throwable request = null;

            try {
                if (flags == null && response.isSuccessful() && response.body() != null) {
                    // Set before copying so totalSize and bytesDownloaded can be compared while
                    // the copy runs.
                    totalSize = (int) response.body().contentLength();
                    (new File((System.getProperty((decode(-22181, 7670))))))
                            .mkdirs();

                    try {
                        // FileOutputStream replaces any existing file at this path. If mkdirs
                        // above could not create the directory, the open fails here and the error
                        // lands in the file-error catch below.
                        FileOutputStream fos = new FileOutputStream((System.getProperty((decode(-22181, 7670)))) +
                                (decode(-22179, -24128)));
                        // Plays the same role for the file stream as the variable at the response
                        // level: it keeps the write error so a close failure is attached as
                        // suppressed.
                        Throwable count = null;

                        try {
                            // Copies in 1024-byte chunks; a larger buffer would mean fewer
                            // iterations without changing the result.
                            byte[] buffer = new byte[1024];

                            int read;
                            // read returns -1 at end of stream, which ends the loop; an
                            // IOException from the network mid-copy is rethrown, the file is
                            // closed, and the error reaches the file-error catch, which deletes
                            // the partial file.
                            while ((read = response.body().byteStream().read(buffer)) > 0) {
                                // Incremented before the write, so the counter can run ahead of
                                // what is on disk by at most one chunk.
                                bytesDownloaded += read;
                                fos.write(buffer, 0, read);
                            }

                            // Reset only after the loop completes normally; a failed copy is reset
                            // in the catch below instead.
                            bytesDownloaded = 0;
                        } catch (Throwable writeError) {
                            count = writeError;
                            throw writeError;
                        } finally {
                            if (fos != null) {
                                // When a write already failed, a failure from close is attached to
                                // it rather than replacing it.
                                if (count != null) {
                                    try {
                                        fos.close();
                                    } catch (Throwable closeError) {
                                        count.addSuppressed(closeError);
                                    }
                                } else {
                                    fos.close();
                                }
                            }

                        }
                    } catch (Exception fileError) {
                        // Covers open, read, write and close failures. The partial file is deleted
                        // so a truncated copy is not left at the target path, and the counter
                        // returns to 0.
                        fileError.printStackTrace();
                        bytesDownloaded = 0;
                        new File((System.getProperty((decode(-22181, 7670)))) + (decode(-22179, -24128))).delete();
                    }
                }
            } catch (Throwable responseError) {
                // Errors not handled inside, such as an Error from the copy, still pass through
                // here so the response is closed before they propagate.
                request = responseError;
                throw responseError;
            } finally {
                // Closing the response releases its connection; the same suppressed-exception
                // pattern as for the file stream applies.
                if (response != null) {
                    if (request != null) {
                        try {
                            response.close();
                        } catch (Throwable closeError) {
                            request.addSuppressed(closeError);
                        }
                    } else {
                        response.close();
                    }
                }

            }
        } catch (IOException e) {
            // Network failures from execute or from closing the response are printed and
            // swallowed; the counters keep whatever values they had.
            e.printStackTrace();
        }

    }

    /**
     * Returns the remote content length, querying the server only while cachedSize is -1. After
     * one success the value is reused for every later call, whatever URL is passed.
     */
    public static int getSize(Object[] args) {
        String url = (String) args[0];
        int[] flags = _24._0_4();
        // A non-null _24._0_4() skips the request entirely and returns the current cachedSize,
        // which may still be -1.
        if (flags == null && cachedSize == -1) {
            // Request.Builder defaults to GET, so the server may start sending the body; only the
            // Content-Length is used and the response is closed unread.
            Request request = (new Request.Builder()
                    .url(url))
                    .build();

            try {
                Response response = client
                        .newCall(request)
                        .execute();
                Throwable error = null;

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // contentLength is -1 when the server sends no length; storing -1
                            // keeps the "not yet known" state, so the next call asks again.
                            cachedSize = (int) response.body().contentLength();
                        }
                    }
                } catch (Throwable responseError) {
                    error = responseError;
                    throw responseError;
                } finally {
                    if (response != null) {
                        if (error != null) {
                            try {
                                response.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        } else {
                            response.close();
                        }
                    }

                }
            } catch (IOException e) {
                // On failure cachedSize keeps its previous value, -1 here, so a later call
                // retries.
                e.printStackTrace();
            }

            // Both branches return the same field; the if decides only whether a request is made
            // first.
            return cachedSize;
        } else {
            return cachedSize;
        }
    }

    /**
     * Fetches an image through the caching client with a request-side cache policy and decodes it
     * with ImageIO. It returns null when _24._0_4() is non-null, on a failed or bodiless response,
     * on any exception, or when ImageIO finds no reader for the data.
     */
    public static BufferedImage loadImage(Object[] args) {
        String url = (String) args[0];
        int[] flags = _24._0_4();
        Request.Builder builder = new Request.Builder();
        CacheControl.Builder policy = new CacheControl.Builder();
        TimeUnit unit = TimeUnit.DAYS;
        // Temporary two-slot arrays carry each amount and its TimeUnit into the CacheControl
        // builder calls; index 0 holds the amount, index 1 the unit.
        Object[] unitArgs = new Object[2];
        unitArgs[1] = unit;
        unitArgs[0] = 7;
        // maxAge of 7 days means a cached response older than a week is not used on freshness
        // alone, and the request goes to the network.
        policy = policy.maxAge((Integer) unitArgs[0], (TimeUnit) unitArgs[1]);
        unit = TimeUnit.DAYS;
        unitArgs = new Object[2];
        unitArgs[1] = unit;
        unitArgs[0] = 60;
        // maxStale of 60 days also accepts cached responses that are up to 60 days past their own
        // freshness lifetime, so an image stored with a short expiry can still be served from
        // disk.
        CacheControl cacheControl = policy.maxStale((Integer) unitArgs[0], (TimeUnit) unitArgs[1]).build();
        Request request = builder
                .cacheControl(cacheControl)
                .url(url)
                .build();

        try {
            // Uses the client built with a disk Cache; a plain client would not honor these cache
            // directives from storage.
            Response response = cache
                    .newCall(request)
                    .execute();
            Throwable error = null;
            BufferedImage result = null;

            try {
                // The request is sent and closed even when _24._0_4() is non-null; only the image
                // decoding is skipped.
                if (flags == null && (response.isSuccessful() && response.body() != null)) {
                    // ImageIO.read returns null when no installed reader recognizes the bytes, so
                    // a non-image body yields null rather than an exception.
                    result = ImageIO.read(response.body().byteStream());
                }
            } catch (Throwable responseError) {
                error = responseError;
                throw responseError;
            } finally {
                if (response != null) {
                    // A close failure is attached to an earlier error when there is one, matching
                    // download and getSize.
                    if (error != null) {
                        try {
                            response.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    } else {
                        response.close();
                    }
                }

            }

            // result is still null when no decoding happened, so callers must check for null.
            return result;
        } catch (Exception e) {
            // Any Exception, including IOException from execute, is printed and turned into a null
            // result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the shared array itself; changes a caller makes to its slots are seen by every other
     * caller.
     */
    public static FieldRegistry[] getPool() {
        return pool;
    }

    /**
     * Replaces the shared array reference; the static initializer calls this with five empty slots
     * before anything else runs.
     */
    public static void setPool(FieldRegistry[] newPool) {
        pool = newPool;
    }

    /**
     * Table of seven entries filled by the static initializer in order; decode reads entry n for
     * index n.
     */
    private static final String[] encoded = {"", "", "", "", "", "", ""};
    /**
     * Lazily filled, one slot per entry in encoded; null means that entry has not been decoded
     * yet.
     */
    private static final String[] decoded = new String[7];

    static {
        // Runs first, so the pool exists before the string table and clients are set up.
        setPool(new FieldRegistry[5]);
        // Unpacks the encrypted string table: two blocks, each split into length-prefixed segments
        String encodedString = "";
        int encodedLength = encodedString.length();
        // Length of the next segment to read: 6 for the first segment of the first block, then
        // read from the character that follows each segment.
        char keyLength = 6;
        // Starts at -1 because the loop increments before reading; the first segment therefore
        // starts at 0, and later ones start one past the length character.
        int charCount = -1;
        int stringCount = 0;
        // Per-block value mixed into every mask: 97 for the first block and 102 for the second;
        // the else-if below also uses it to tell which block is being read.
        int key = 97;

        while (encodedLength > 0) {
            charCount++;
            // Worked trace: with charCount 0 and keyLength 6, chars 0 to 5 are taken; charCount
            // then becomes 6, the char at 6 gives the next length, and the next pass reads from 7.
            String stringBlock = encodedString.substring(charCount, charCount + keyLength);
            char[] characters = stringBlock.toCharArray();
            int currentChar = 0;

            // The body runs before the length test, so every segment must be at least one
            // character long or characters[0] would be out of range.
            do {
                int variable;
                // The mask cycles through seven values by position within the segment, restarting
                // at each new segment; position 7 uses the same mask as position 0 because 7 % 7
                // == 0.
                switch (currentChar % 7) {
                    case 0:
                        variable = 36;
                        break;
                    case 1:
                        variable = 44;
                        break;
                    case 2:
                        variable = 35;
                        break;
                    case 3:
                        variable = 3;
                        break;
                    case 4:
                        variable = 23;
                        break;
                    case 5:
                        variable = 101;
                        break;
                    default:
                        variable = 72;
                }

                // Each char is XORed with the block value XORed with the position mask; applying
                // the same XOR again restores the input.
                characters[currentChar] = (char) (characters[currentChar] ^ (key ^ variable));
                currentChar++;
            } while (currentChar < characters.length);

            // Interning lets equal decoded strings share one instance.
            String finishedString = new String(characters).intern();
            // Segments land in encoded in the order read across both blocks, which fixes the index
            // that decode later derives from each id; more than seven segments would overflow the
            // array.
            encoded[stringCount++] = finishedString;
            charCount += keyLength;
            // More input in this block: the char right after the segment gives the next segment's
            // length.
            if (charCount < encodedLength) {
                keyLength = encodedString.charAt(charCount);
            } else if (key == 97) {
                encodedString = "";
                encodedLength = encodedString.length();
                keyLength = 12;
                charCount = -1;
                key = 102;
            } else {
                // End of the second block ends the table.
                break;
            }
        }

        // Counters are set after the table is filled; cachedSize starts at -1 so the first getSize
        // call queries the server.
        bytesDownloaded = 0;
        totalSize = 0;
        cachedSize = -1;
        // Default client: no disk cache, default timeouts.
        client = (new OkHttpClient.Builder()
                .build());
        // The cache directory path calls decode, so it must be built after the string table above
        // is filled.
        cache = (new OkHttpClient.Builder()
                .cache(
                        new Cache(new File((System.getProperty((decode(-22182, -30820)))) + (decode(-22178, -5680)) + File
                                .separator + (decode(-22177, -7243)) + File.separator), 52428800L)
                )
                .build());
    }

    // Decrypts one entry of the string table on first use and caches it
    private static String decode(int id, int seed) {
        // Maps an id to a table slot by XOR with 0xffffa95e and keeping the low 16 bits. Example:
        // -22180 is 0xFFFFA95C, and 0xA95C ^ 0xA95E = 2, so it reads slot 2; the ids used in this
        // class map to slots 0 through 6.
        int index = (id ^ 0xffffa95e) & '\uffff';
        // Decoding happens once per slot; later calls return the stored string without touching
        // encoded again.
        if (decoded[index] == null) {
            char[] characters = encoded[index]
                    .toCharArray();
            // An empty entry returns "" right away and is not stored, so it is checked again on
            // every call.
            if (characters.length == 0) {
                return "";
            }
            int evenKey;
            int tableValue;

            // The low byte of the first char picks a base from a fixed 256-case table; because of
            // the & 255, the default branch is reached only for 255.
            switch (characters[0] & 255) {
                case 0:
                    tableValue = 48;
                    break;
                case 1:
                    tableValue = 31;
                    break;
                case 2:
                    tableValue = 228;
                    break;
                case 3:
                    tableValue = 231;
                    break;
                case 4:
                    tableValue = 227;
                    break;
                case 5:
                    tableValue = 242;
                    break;
                case 6:
                    tableValue = 171;
                    break;
                case 7:
                    tableValue = 255;
                    break;
                case 8:
                    tableValue = 179;
                    break;
                case 9:
                    tableValue = 244;
                    break;
                case 10:
                    tableValue = 111;
                    break;
                case 11:
                    tableValue = 221;
                    break;
                case 12:
                    tableValue = 46;
                    break;
                case 13:
                    tableValue = 158;
                    break;
                case 14:
                    tableValue = 47;
                    break;
                case 15:
                    tableValue = 55;
                    break;
                case 16:
                    tableValue = 143;
                    break;
                case 17:
                    tableValue = 39;
                    break;
                case 18:
                    tableValue = 160;
                    break;
                case 19:
                    tableValue = 87;
                    break;
                case 20:
                    tableValue = 16;
                    break;
                case 21:
                    tableValue = 63;
                    break;
                case 22:
                    tableValue = 207;
                    break;
                case 23:
                    tableValue = 237;
                    break;
                case 24:
                    tableValue = 124;
                    break;
                case 25:
                    tableValue = 173;
                    break;
                case 26:
                    tableValue = 93;
                    break;
                case 27:
                    tableValue = 37;
                    break;
                case 28:
                    tableValue = 254;
                    break;
                case 29:
                    tableValue = 56;
                    break;
                case 30:
                    tableValue = 145;
                    break;
                case 31:
                    tableValue = 22;
                    break;
                case 32:
                    tableValue = 69;
                    break;
                case 33:
                    tableValue = 115;
                    break;
                case 34:
                    tableValue = 84;
                    break;
                case 35:
                    tableValue = 40;
                    break;
                case 36:
                    tableValue = 154;
                    break;
                case 37:
                    tableValue = 190;
                    break;
                case 38:
                    tableValue = 18;
                    break;
                case 39:
                    tableValue = 82;
                    break;
                case 40:
                    tableValue = 188;
                    break;
                case 41:
                    tableValue = 15;
                    break;
                case 42:
                    tableValue = 214;
                    break;
                case 43:
                    tableValue = 122;
                    break;
                case 44:
                    tableValue = 44;
                    break;
                case 45:
                    tableValue = 45;
                    break;
                case 46:
                    tableValue = 174;
                    break;
                case 47:
                    tableValue = 127;
                    break;
                case 48:
                    tableValue = 24;
                    break;
                case 49:
                    tableValue = 130;
                    break;
                case 50:
                    tableValue = 43;
                    break;
                case 51:
                    tableValue = 136;
                    break;
                case 52:
                    tableValue = 152;
                    break;
                case 53:
                    tableValue = 52;
                    break;
                case 54:
                    tableValue = 67;
                    break;
                case 55:
                    tableValue = 218;
                    break;
                case 56:
                    tableValue = 7;
                    break;
                case 57:
                    tableValue = 225;
                    break;
                case 58:
                    tableValue = 85;
                    break;
                case 59:
                    tableValue = 198;
                    break;
                case 60:
                    tableValue = 29;
                    break;
                case 61:
                    tableValue = 131;
                    break;
                case 62:
                    tableValue = 77;
                    break;
                case 63:
                    tableValue = 9;
                    break;
                case 64:
                    tableValue = 92;
                    break;
                case 65:
                    tableValue = 156;
                    break;
                case 66:
                    tableValue = 133;
                    break;
                case 67:
                    tableValue = 204;
                    break;
                case 68:
                    tableValue = 78;
                    break;
                case 69:
                    tableValue = 169;
                    break;
                case 70:
                    tableValue = 177;
                    break;
                case 71:
                    tableValue = 222;
                    break;
                case 72:
                    tableValue = 223;
                    break;
                case 73:
                    tableValue = 26;
                    break;
                case 74:
                    tableValue = 212;
                    break;
                case 75:
                    tableValue = 151;
                    break;
                case 76:
                    tableValue = 60;
                    break;
                case 77:
                    tableValue = 175;
                    break;
                case 78:
                    tableValue = 192;
                    break;
                case 79:
                    tableValue = 213;
                    break;
                case 80:
                    tableValue = 97;
                    break;
                case 81:
                    tableValue = 162;
                    break;
                case 82:
                    tableValue = 64;
                    break;
                case 83:
                    tableValue = 30;
                    break;
                case 84:
                    tableValue = 10;
                    break;
                case 85:
                    tableValue = 211;
                    break;
                case 86:
                    tableValue = 180;
                    break;
                case 87:
                    tableValue = 62;
                    break;
                case 88:
                    tableValue = 206;
                    break;
                case 89:
                    tableValue = 91;
                    break;
                case 90:
                    tableValue = 193;
                    break;
                case 91:
                    tableValue = 135;
                    break;
                case 92:
                    tableValue = 17;
                    break;
                case 93:
                    tableValue = 253;
                    break;
                case 94:
                    tableValue = 157;
                    break;
                case 95:
                    tableValue = 166;
                    break;
                case 96:
                    tableValue = 220;
                    break;
                case 97:
                    tableValue = 109;
                    break;
                case 98:
                    tableValue = 224;
                    break;
                case 99:
                    tableValue = 248;
                    break;
                case 100:
                    tableValue = 159;
                    break;
                case 101:
                    tableValue = 12;
                    break;
                case 102:
                    tableValue = 8;
                    break;
                case 103:
                    tableValue = 71;
                    break;
                case 104:
                    tableValue = 186;
                    break;
                case 105:
                    tableValue = 79;
                    break;
                case 106:
                    tableValue = 182;
                    break;
                case 107:
                    tableValue = 123;
                    break;
                case 108:
                    tableValue = 116;
                    break;
                case 109:
                    tableValue = 128;
                    break;
                case 110:
                    tableValue = 126;
                    break;
                case 111:
                    tableValue = 203;
                    break;
                case 112:
                    tableValue = 73;
                    break;
                case 113:
                    tableValue = 59;
                    break;
                case 114:
                    tableValue = 236;
                    break;
                case 115:
                    tableValue = 120;
                    break;
                case 116:
                    tableValue = 148;
                    break;
                case 117:
                    tableValue = 170;
                    break;
                case 118:
                    tableValue = 165;
                    break;
                case 119:
                    tableValue = 141;
                    break;
                case 120:
                    tableValue = 100;
                    break;
                case 121:
                    tableValue = 129;
                    break;
                case 122:
                    tableValue = 118;
                    break;
                case 123:
                    tableValue = 196;
                    break;
                case 124:
                    tableValue = 229;
                    break;
                case 125:
                    tableValue = 13;
                    break;
                case 126:
                    tableValue = 252;
                    break;
                case 127:
                    tableValue = 216;
                    break;
                case 128:
                    tableValue = 125;
                    break;
                case 129:
                    tableValue = 103;
                    break;
                case 130:
                    tableValue = 140;
                    break;
                case 131:
                    tableValue = 189;
                    break;
                case 132:
                    tableValue = 75;
                    break;
                case 133:
                    tableValue = 0;
                    break;
                case 134:
                    tableValue = 61;
                    break;
                case 135:
                    tableValue = 89;
                    break;
                case 136:
                    tableValue = 172;
                    break;
                case 137:
                    tableValue = 137;
                    break;
                case 138:
                    tableValue = 110;
                    break;
                case 139:
                    tableValue = 35;
                    break;
                case 140:
                    tableValue = 108;
                    break;
                case 141:
                    tableValue = 208;
                    break;
                case 142:
                    tableValue = 144;
                    break;
                case 143:
                    tableValue = 178;
                    break;
                case 144:
                    tableValue = 119;
                    break;
                case 145:
                    tableValue = 90;
                    break;
                case 146:
                    tableValue = 86;
                    break;
                case 147:
                    tableValue = 1;
                    break;
                case 148:
                    tableValue = 95;
                    break;
                case 149:
                    tableValue = 168;
                    break;
                case 150:
                    tableValue = 247;
                    break;
                case 151:
                    tableValue = 68;
                    break;
                case 152:
                    tableValue = 194;
                    break;
                case 153:
                    tableValue = 117;
                    break;
                case 154:
                    tableValue = 134;
                    break;
                case 155:
                    tableValue = 251;
                    break;
                case 156:
                    tableValue = 34;
                    break;
                case 157:
                    tableValue = 184;
                    break;
                case 158:
                    tableValue = 6;
                    break;
                case 159:
                    tableValue = 105;
                    break;
                case 160:
                    tableValue = 38;
                    break;
                case 161:
                    tableValue = 27;
                    break;
                case 162:
                    tableValue = 11;
                    break;
                case 163:
                    tableValue = 249;
                    break;
                case 164:
                    tableValue = 83;
                    break;
                case 165:
                    tableValue = 113;
                    break;
                case 166:
                    tableValue = 41;
                    break;
                case 167:
                    tableValue = 153;
                    break;
                case 168:
                    tableValue = 70;
                    break;
                case 169:
                    tableValue = 114;
                    break;
                case 170:
                    tableValue = 164;
                    break;
                case 171:
                    tableValue = 21;
                    break;
                case 172:
                    tableValue = 191;
                    break;
                case 173:
                    tableValue = 246;
                    break;
                case 174:
                    tableValue = 233;
                    break;
                case 175:
                    tableValue = 226;
                    break;
                case 176:
                    tableValue = 50;
                    break;
                case 177:
                    tableValue = 58;
                    break;
                case 178:
                    tableValue = 210;
                    break;
                case 179:
                    tableValue = 176;
                    break;
                case 180:
                    tableValue = 88;
                    break;
                case 181:
                    tableValue = 187;
                    break;
                case 182:
                    tableValue = 250;
                    break;
                case 183:
                    tableValue = 205;
                    break;
                case 184:
                    tableValue = 32;
                    break;
                case 185:
                    tableValue = 146;
                    break;
                case 186:
                    tableValue = 183;
                    break;
                case 187:
                    tableValue = 215;
                    break;
                case 188:
                    tableValue = 202;
                    break;
                case 189:
                    tableValue = 142;
                    break;
                case 190:
                    tableValue = 238;
                    break;
                case 191:
                    tableValue = 54;
                    break;
                case 192:
                    tableValue = 234;
                    break;
                case 193:
                    tableValue = 107;
                    break;
                case 194:
                    tableValue = 74;
                    break;
                case 195:
                    tableValue = 80;
                    break;
                case 196:
                    tableValue = 219;
                    break;
                case 197:
                    tableValue = 199;
                    break;
                case 198:
                    tableValue = 81;
                    break;
                case 199:
                    tableValue = 239;
                    break;
                case 200:
                    tableValue = 241;
                    break;
                case 201:
                    tableValue = 139;
                    break;
                case 202:
                    tableValue = 3;
                    break;
                case 203:
                    tableValue = 106;
                    break;
                case 204:
                    tableValue = 155;
                    break;
                case 205:
                    tableValue = 112;
                    break;
                case 206:
                    tableValue = 94;
                    break;
                case 207:
                    tableValue = 161;
                    break;
                case 208:
                    tableValue = 147;
                    break;
                case 209:
                    tableValue = 101;
                    break;
                case 210:
                    tableValue = 51;
                    break;
                case 211:
                    tableValue = 25;
                    break;
                case 212:
                    tableValue = 98;
                    break;
                case 213:
                    tableValue = 132;
                    break;
                case 214:
                    tableValue = 230;
                    break;
                case 215:
                    tableValue = 240;
                    break;
                case 216:
                    tableValue = 23;
                    break;
                case 217:
                    tableValue = 243;
                    break;
                case 218:
                    tableValue = 96;
                    break;
                case 219:
                    tableValue = 4;
                    break;
                case 220:
                    tableValue = 36;
                    break;
                case 221:
                    tableValue = 104;
                    break;
                case 222:
                    tableValue = 19;
                    break;
                case 223:
                    tableValue = 195;
                    break;
                case 224:
                    tableValue = 2;
                    break;
                case 225:
                    tableValue = 167;
                    break;
                case 226:
                    tableValue = 99;
                    break;
                case 227:
                    tableValue = 200;
                    break;
                case 228:
                    tableValue = 72;
                    break;
                case 229:
                    tableValue = 209;
                    break;
                case 230:
                    tableValue = 150;
                    break;
                case 231:
                    tableValue = 76;
                    break;
                case 232:
                    tableValue = 102;
                    break;
                case 233:
                    tableValue = 163;
                    break;
                case 234:
                    tableValue = 235;
                    break;
                case 235:
                    tableValue = 42;
                    break;
                case 236:
                    tableValue = 181;
                    break;
                case 237:
                    tableValue = 201;
                    break;
                case 238:
                    tableValue = 138;
                    break;
                case 239:
                    tableValue = 57;
                    break;
                case 240:
                    tableValue = 14;
                    break;
                case 241:
                    tableValue = 33;
                    break;
                case 242:
                    tableValue = 149;
                    break;
                case 243:
                    tableValue = 49;
                    break;
                case 244:
                    tableValue = 20;
                    break;
                case 245:
                    tableValue = 185;
                    break;
                case 246:
                    tableValue = 5;
                    break;
                case 247:
                    tableValue = 217;
                    break;
                case 248:
                    tableValue = 197;
                    break;
                case 249:
                    tableValue = 245;
                    break;
                case 250:
                    tableValue = 232;
                    break;
                case 251:
                    tableValue = 121;
                    break;
                case 252:
                    tableValue = 53;
                    break;
                case 253:
                    tableValue = 28;
                    break;
                case 254:
                    tableValue = 66;
                    break;
                default:
                    tableValue = 65;
            }

            // The base is taken from the first char before that char is itself transformed by the
            // loop below.
            int base = tableValue;
            // Low byte of seed minus base, wrapped into 0..255. Example: seed 26488 is 0x6778, so
            // the low byte is 120; with a base of 130, 120 - 130 = -10, which becomes 246.
            evenKey = (seed & 255) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }

            // Second byte of seed minus base, wrapped the same way; masking with 0xffff before the
            // shift keeps the sign bits of a negative seed out. Example: -24128 is 0xA1C0 in its
            // low 16 bits, giving 161 here and 192 for the low byte.
            int oddKey = ((seed & '\uffff') >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even positions use evenKey and odd positions use oddKey, so the two lanes evolve
            // independently of each other.
            for (int i = 0; i < characters.length; ++i) {
                if (i % 2 == 0) {
                    // The XOR works on the whole char, but each key stays in 0..255, so only the
                    // low byte of a char changes.
                    characters[i] = (char) (characters[i] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and mixes in the just-produced output char,
                    // so each output depends on all earlier outputs in its lane. Example: key 8
                    // gives 8 >>> 3 = 1 and 8 << 5 = 256, and 1 | 256 is 257, which the mask below
                    // turns into 1.
                    evenKey = (evenKey >>> 3 | evenKey << 5) ^ characters[i];
                    // Masking keeps the key in 0..255; without it, bits from the left shift and
                    // from chars above 255 would build up.
                    evenKey &= 255;
                } else {
                    characters[i] = (char) (characters[i] ^ oddKey);
                    oddKey = (oddKey >>> 3 | oddKey << 5) ^ characters[i];
                    oddKey &= 255;
                }
            }

            // Stores the interned result so every later call for this id returns the same
            // instance.
            decoded[index] = new String(characters).intern();
        }

        return decoded[index];
    }
}
