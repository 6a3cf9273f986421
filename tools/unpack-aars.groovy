// Unpacks every AAR dependency of the android-libs module: its classes (and libs/*.jar) are merged into
// this module's output, so the jar it builds holds them all; its res/, R.txt and manifest stay under
// target/aars/<artifactId>/ for aapt. Libraries that still name the old support library are jetified first.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import com.android.tools.build.jetifier.processor.TimestampsPolicy

def ant = new AntBuilder()
def out = new File(project.build.directory, 'aars')
def classes = new File(project.build.outputDirectory)
ant.delete(dir: out, quiet: true)
out.mkdirs()
def jetified = ['refresh-layout-kernel', 'library'] as Set
// Groovy reads X.Companion as the nested class, so the companion objects are taken from their fields.
def companion = { Class c -> c.getField('Companion').get(null) }
def processor = companion(Processor).createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, true, (String) null, companion(TimestampsPolicy).getKEEP_PREVIOUS())
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(out, a.artifactId)
    File aar = a.file
    if (a.artifactId in jetified) {
        def to = new File(out, a.artifactId + '-jetified.aar')
        processor.transform2([new FileMapping(aar, to)] as Set, true, false)
        aar = to
    }
    ant.unzip(src: aar, dest: dir)
    dir.eachFileRecurse { f ->
        if (f.name.endsWith('.jar') && (f.name == 'classes.jar' || f.parentFile.name == 'libs')) {
            ant.unzip(src: f, dest: classes) {
                patternset { exclude(name: 'META-INF/MANIFEST.MF'); exclude(name: 'META-INF/*.SF'); exclude(name: 'META-INF/*.RSA') }
            }
        }
    }
    def res = new File(dir, 'res')
    if (res.directory) {
        // aapt 1 rejects <id name="x"/> and an android: attr declared again with a format.
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.getText('UTF-8')
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]+"/, '$1')
                        .replaceAll(/<attr format="[^"]+"\s+(name="android:[^"]+")/, '<attr $1')
                if (fixed != text) f.write(fixed, 'UTF-8')
            }
        }
        resDirs << res.absolutePath
    }
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.file && rTxt.length() > 0) {
        packages << new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}
new File(out, 'res-dirs.txt').text = resDirs.join('\n')
new File(out, 'packages.txt').text = packages.unique().join(':')
