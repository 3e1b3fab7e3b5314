/*
 * Converts between Base64 text and files. SerializeFile decodes the text and writes the bytes to a
 * path, replacing any content there. DeserializeFile reads a whole file and returns it
 * Base64-encoded.
 */
package com.belvitia.lelteacher.utils;

import com.belvitia.lelteacher.utils.encryption.Base64Util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSerializeUtils {

    //Serialize file
    public static void SerializeFile(String file_path, String file_base64){


        // Errors are printed and swallowed, so the caller cannot tell whether the file was
        // written.
        try (FileOutputStream fos =new FileOutputStream(file_path);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {

            bos.write(Base64Util.decode(file_base64));

            fos.flush();

            bos.flush();

            fos.close();

            bos.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

    }

    //Deserialize file

    public static String DeserializeFile(String file_path) throws Exception {

        // A missing file throws to the caller, unlike in SerializeFile.
        File file = new File(file_path);

        try (InputStream in = new FileInputStream(file)) {

        ByteArrayOutputStream fout = new ByteArrayOutputStream();

        byte[] temp = new byte[in.available()];

        temp=new byte[1024*8];

        int c=0;

        // Reads 8 KB at a time until -1, so the whole file is copied whatever available()
        // reported.
        while ((c = in.read(temp)) != -1) {
            fout.write(temp, 0, c);
        }

        byte[] data = fout.toByteArray();

        in.close();

        fout.close();

        return Base64Util.encode(data);
        }

    }

}
