/*
 * Inflates zlib-format data with java.util.zip and also has a self-check that deflates a fixed
 * string at best compression and discards the output. inflate returns whatever it could decode and
 * does not throw for malformed data.
 */
package com.renvinix.pack.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class Zlib
{
    public static void selfTest ()
    {
        String s = "some some bytes to compress";
        byte[] input = s.getBytes();

        // Compress the bytes
        Deflater compresser = new Deflater ();
        compresser.setLevel(Deflater.BEST_COMPRESSION);
        compresser.setInput(input);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
        byte[] buf = new byte[1024];
        while (!compresser.finished() )
        {
            int count = compresser.deflate(buf);
            bos.write(buf, 0, count);
        }
        compresser.end();
        try
        {
            bos.close();
        }
        catch (IOException e) {};
    }

    public static byte[] inflate (byte[] compressedData)
    {
        Inflater decompressor = new Inflater();
        decompressor.setInput(compressedData);
        // The output stream grows past this starting size as needed, so compressedData.length is
        // only a first guess.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(compressedData.length);
        byte[] buf = new byte[1024];
        while (!decompressor.finished() )
        {
            try
            {
                int count = decompressor.inflate(buf);
                bos.write(buf, 0, count);
                // Ends the loop when the input is used up but the stream has not finished, as with
                // truncated data; for an empty array the first inflate gives 0 and needsInput is
                // true, so an empty result is returned.
                if (count == 0 && decompressor.needsInput() )
                {
                    break;
                }
            }
            catch (DataFormatException e) { break; }
        }
        decompressor.end();
        try
        {
            bos.close();
        }
        catch (IOException e) {};
        return bos.toByteArray();
    }
}
