// Runs at initialize (gmavenplus execute): unpacks every resolved AAR under target/aars, puts its
// classes.jar on the class paths in its place, and writes the res folders and packages aapt needs.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
// The included-sources copy (next step) starts clean, so a source removed from src/main/java leaves the build too.
new File(target, 'included-src').deleteDir()
new File(target, 'tmp').mkdirs()
def root = new File(target, 'aars')
root.mkdirs()
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def resDirs = []
def packages = []
project.artifacts.each { a ->
    if (a.type != 'aar' || a.file == null) return
    def dir = new File(root, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'classes.jar').exists()) {
        dir.mkdirs()
        ant.unzip(src: a.file, dest: dir, overwrite: true)
        if (!new File(dir, 'classes.jar').exists()) {
            ant.jar(destfile: new File(dir, 'classes.jar')) { fileset(dir: dir, includes: 'none') }
        }
        def values = new File(dir, 'res')
        if (values.exists()) values.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.getText('UTF-8')
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                // aapt1 rejects an attr named twice in one declare-styleable (aapt2 allows it): keep the first.
                fixed = fixed.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                    def seen = [] as Set
                    block.replaceAll(/<attr name="([^"]+)"\s*\/>/) { all, name -> seen.add(name) ? all : '' }
                }
                if (fixed != text) f.write(fixed, 'UTF-8')
            }
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = handler
    if (a.scope in ['compile', 'runtime', 'provided']) {
        def res = new File(dir, 'res')
        if (res.exists() && res.list().length > 0) resDirs << res.absolutePath
        def manifest = new File(dir, 'AndroidManifest.xml')
        if (manifest.exists()) {
            def m = (manifest.text =~ /package="([^"]+)"/)
            if (m.find()) packages << m.group(1)
        }
    }
}
// Glide 3.7 was built against the old support library: jetify it (its four android.support.v4.app classes are
// androidx.fragment.app's now), as Android builds do with enableJetifier.
project.artifacts.findAll { it.artifactId == 'glide' && it.file.name.endsWith('.jar') && !it.file.name.contains('jetified') }.each { a ->
    def out = new File(target, "jetified/${a.file.name.replace('.jar', '-jetified.jar')}")
    if (!out.exists()) {
        out.parentFile.mkdirs()
        def remapper = new org.objectweb.asm.commons.Remapper() {
            String map(String type) { type.startsWith('android/support/v4/app/') ? 'androidx/fragment/app/' + type.substring(23) : type }
        }
        new java.util.zip.ZipOutputStream(new FileOutputStream(out)).withCloseable { zout ->
            new java.util.zip.ZipFile(a.file).withCloseable { zin ->
                zin.entries().each { e ->
                    def bytes = zin.getInputStream(e).bytes
                    if (e.name.endsWith('.class')) {
                        def writer = new org.objectweb.asm.ClassWriter(0)
                        new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), 0)
                        bytes = writer.toByteArray()
                    }
                    zout.putNextEntry(new java.util.zip.ZipEntry(e.name))
                    zout.write(bytes)
                    zout.closeEntry()
                }
            }
        }
    }
    a.file = out
}
new File(target, 'aapt-res.txt').text = resDirs.collect { "-S\n" + it + '\n' }.join('')
new File(target, 'aapt-packages.txt').text = packages.unique().join(':')
