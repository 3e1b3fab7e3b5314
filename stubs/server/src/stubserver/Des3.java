// Stand-in backend: the Triple-DES (CBC, PKCS5, Base64) the app uses for tokens and credentials, with the key
// and iv from the app's settings file lel_settings.properties (or the system properties of the same names).
package stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {
    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = Des3.class.getResourceAsStream("/lel_settings.properties")) {
            if (in != null) SETTINGS.load(in);
        } catch (Exception ignored) {
        }
    }

    static String setting(String name) {
        return System.getProperty(name, SETTINGS.getProperty(name, ""));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(setting("lel.des3_key").getBytes())),
                new IvParameterSpec(setting("lel.des3_iv").getBytes()));
        return cipher;
    }

    public static String decode(String text) throws Exception {
        byte[] raw = Base64.getMimeDecoder().decode(text.replace(' ', '+'));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
    }

    public static String encode(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
