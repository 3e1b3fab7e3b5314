// The start command's host: launches the app as a phone would and runs the steps given in -Dsteps (";"-separated)
// or in the file -Dsteps.file, printing after each step the activity and the texts on screen, and saving a PNG.
// Steps: click:<id name>  type:[<id name>]=<text> (no id name: the focused field)  swipe:<pager id name>  text:<shown text>
// row:<list id name>=<n>[/<inner list id name>=<m>][/<child id name>]  allow (grant permissions)  back  wait[:<ms>]
// scan:<text the camera sees>  album:<picture file the album hands over>  file:<file the file picker hands over>
// spin:<wheel n>=<entry>  start:<activity class>  say:<what the speech scorer hears>  search:<text field id name>
// slide:<slide check id name>  refresh:<id name>  hold:<id name>=<ms>  touch:<id name, x,y or shown text>
// drag:<id name, x,y or shown text>-><id name, x,y or shown text>  tv:<name of a TV on the network>
// js:<interface>.<method>[=<argument>]  turn (the phone a quarter round: upright to sideways or back)
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps.file", "");
        // a steps file is read a line at a time as the steps run: steps typed during the run (stubs/start/run -i) run as they come
        java.io.BufferedReader lines = new java.io.BufferedReader(file.isEmpty()
                ? new java.io.StringReader(System.getProperty("steps", "").replace(';', '\n'))
                : new java.io.InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8));
        File shots = new File(System.getProperty("shots.dir", "target/start"));
        // the screen draws for real, as a phone's does: its windows have surfaces, so a view can start a drag
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        // frames come as time passes, and time passes as on a phone: a little after each step, and as long as a wait lasts
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Phone phone = new Phone().launch().waitFor(300).live(200);
        show(phone, 0, "start", shots);
        int i = 0;
        for (String line; (line = lines.readLine()) != null; ) for (String each : line.split(";")) {
            String step = each.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            if (step.startsWith("click:")) phone.click(step.substring(6));
            else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                phone.type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("swipe:")) phone.swipe(step.substring(6));
            else if (step.startsWith("text:")) phone.clickText(step.substring(5));
            else if (step.startsWith("row:") && step.indexOf('=') != step.lastIndexOf('=')) {
                // a row of a list inside a row of a list: row:<list>=<n>/<inner list>=<m>[/<child view id name>]
                android.view.View at = null;
                String child = null;
                for (String part : step.substring(4).split("/")) {
                    String[] kv = part.split("=");
                    if (kv.length > 1) at = phone.row(at, kv[0], Integer.parseInt(kv[1]));
                    else child = part;
                }
                if (child == null) phone.click(at);
                else phone.click(at, child);
            } else if (step.startsWith("row:")) {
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
            else if (step.startsWith("say:")) com.tencent.taisdk.TAIOralEvaluation.spokenText = step.substring(4);
            else if (step.startsWith("search:")) {
                android.widget.TextView field = (android.widget.TextView) phone.view(step.substring(7));
                int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
                phone.imeAction(step.substring(7), action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
            } else if (step.startsWith("slide:")) phone.slide(step.substring(6));
            else if (step.startsWith("refresh:")) phone.pullToRefresh(step.substring(8));
            else if (step.startsWith("hold:")) {
                String[] kv = step.substring(5).split("=", 2);
                phone.holdToTalk(kv[0], Long.parseLong(kv[1]));
            } else if (step.startsWith("touch:")) phone.touch(phone.point(step.substring(6)));
            else if (step.startsWith("drag:")) {
                String[] ends = step.substring(5).split("->", 2);
                phone.drag(phone.point(ends[0]), phone.point(ends[1]));
            } else if (step.startsWith("tv:")) {
                String name = step.substring(3);
                com.hpplay.sdk.source.api.LelinkSourceSDK.devices.add(new com.hpplay.sdk.source.browse.api.LelinkServiceInfo(name, "tv-" + name.hashCode(), "localhost"));
            } else if (step.startsWith("js:")) {
                String[] call = step.substring(3).split("=", 2);
                int dot = call[0].indexOf('.');
                phone.js(call[0].substring(0, dot), call[0].substring(dot + 1), call.length > 1 ? call[1] : null);
            }
            else if (step.equals("turn")) phone.turn();
            else if (step.equals("back")) phone.back();
            else if (step.startsWith("wait")) phone.live(step.contains(":") ? Long.parseLong(step.substring(5)) : 1500);
            else throw new IllegalArgumentException("unknown step " + step);
            phone.live(200);
            show(phone, ++i, step, shots);
        }
    }

    private static void show(Phone phone, int n, String step, File shots) throws Exception {
        File png = new File(shots, "step-" + n + ".png");
        phone.screenshot(png);
        System.out.println("== step " + n + " [" + step + "] -> " + phone.activity().getClass().getName());
        System.out.println("   texts: " + phone.texts());
        if (phone.lastToast() != null) System.out.println("   last toast: " + phone.lastToast());
        List<String> tvs = new ArrayList<>(); // the TVs on the network that show this phone's screen (cast to)
        for (com.hpplay.sdk.source.browse.api.LelinkServiceInfo tv : com.hpplay.sdk.source.api.LelinkSourceSDK.getInstance().getConnectInfos()) tvs.add(tv.getName());
        if (!tvs.isEmpty()) System.out.println("   cast to TV: " + String.join(", ", tvs));
        System.out.println("   screenshot: " + png.getPath());
    }
}
