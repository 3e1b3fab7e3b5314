// The start command's host: launches the app as a phone would and runs the steps given in -Dsteps (";"-separated)
// or in the file -Dsteps.file, printing after each step the activity and the texts on screen, and saving a PNG.
// Steps: click:<id name>  type:<id name>=<text>  swipe:<pager id name>  text:<shown text>
// row:<list id name>=<n>[/<child id name>]  allow (grant permissions)  back  wait[:<ms>]
// scan:<text the camera sees>  album:<picture file the album hands over>  file:<file the file picker hands over>
// spin:<wheel n>=<entry>  start:<activity class>
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Microphone.class)
public class AppDriver {
    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("steps.file", "");
        String inline = file.isEmpty() ? System.getProperty("steps", "") : String.join(";", Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8));
        for (String s : inline.split(";")) if (!s.trim().isEmpty() && !s.trim().startsWith("#")) steps.add(s.trim());
        File shots = new File(System.getProperty("shots.dir", "target/start"));
        Phone phone = new Phone().launch().waitFor(300);
        show(phone, 0, "start", shots);
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            if (step.startsWith("click:")) phone.click(step.substring(6));
            else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                phone.type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("swipe:")) phone.swipe(step.substring(6));
            else if (step.startsWith("text:")) phone.clickText(step.substring(5));
            else if (step.startsWith("row:")) {
                String[] kv = step.substring(4).split("[=/]");
                phone.clickRow(kv[0], Integer.parseInt(kv[1]), kv.length > 2 ? kv[2] : null);
            } else if (step.equals("allow")) phone.allowPermissions();
            else if (step.startsWith("scan:")) {
                cn.bingoogolapple.qrcode.core.QRCodeView.nextResult = step.substring(5);
                phone.advance(600);
            } else if (step.startsWith("album:")) {
                com.huantansheng.easyphotos.EasyPhotos.selection.clear();
                com.huantansheng.easyphotos.EasyPhotos.selection.add(new File(step.substring(6)).getAbsolutePath());
            } else if (step.startsWith("file:")) {
                com.leon.lfilepickerlibrary.LFilePicker.selection.clear();
                com.leon.lfilepickerlibrary.LFilePicker.selection.add(new File(step.substring(5)).getAbsolutePath());
            } else if (step.startsWith("spin:")) {
                String[] kv = step.substring(5).split("=", 2);
                phone.spin(Integer.parseInt(kv[0]), kv[1]);
            } else if (step.startsWith("start:")) {
                phone.start(new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), step.substring(6)));
            }
            else if (step.equals("back")) phone.back();
            else if (step.startsWith("wait")) phone.waitFor(step.contains(":") ? Long.parseLong(step.substring(5)) : 1500);
            else throw new IllegalArgumentException("unknown step " + step);
            phone.waitFor(200);
            show(phone, i + 1, step, shots);
        }
    }

    private static void show(Phone phone, int n, String step, File shots) throws Exception {
        File png = new File(shots, "step-" + n + ".png");
        phone.screenshot(png);
        System.out.println("== step " + n + " [" + step + "] -> " + phone.activity().getClass().getName());
        System.out.println("   texts: " + phone.texts());
        if (phone.lastToast() != null) System.out.println("   last toast: " + phone.lastToast());
        System.out.println("   screenshot: " + png.getPath());
    }
}
