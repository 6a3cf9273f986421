// The app module's Android build steps, run before compiling:
// 1. adds 002_night's sources as a second source root;
// 2. one aapt run over the app's res folders (one per R package) and the libraries' res, writing R for
//    every package the code reads and the resource apk Robolectric loads;
// 3. ViewBinding classes from the layouts, as Android's build makes them;
// 4. com/android/tools/test_config.properties for Robolectric.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper

def ant = new AntBuilder()
def base = project.basedir
def target = new File(project.build.directory)
def appPackage = project.properties['app.package']
// res/<owner> holds the resources of one R package; its layouts give bindings in <package>.databinding.
def owners = [comm     : 'com.pellavia.comm',
              media    : 'com.pellavia.www.company.sxjx.media',
              mine     : 'com.pellavia.www.company.sxjx.mine',
              news     : 'com.pellavia.www.company.sxjx.news',
              volunteer: 'com.pellavia.www.company.sxjx.volunteer']

// 1. sources
project.addCompileSourceRoot(new File(base, '../002_night/src/main/java').path)

// 2. aapt
def aars = new File(base, '../libs/target/aars')
def libRes = new File(aars, 'res-dirs.txt').readLines().findAll { it }
def resRoot = new File(base, 'src/main/res')
def appRes = owners.keySet().collect { new File(resRoot, it) }.findAll { it.directory }
def rDir = new File(target, 'generated-sources/r')
def bindingDir = new File(target, 'generated-sources/viewbinding')
[rDir, bindingDir].each { ant.delete(dir: it, quiet: true); it.mkdirs() }
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', rDir.path, '-F', apk.path,
           '--extra-packages', ((owners.values() as List) + new File(aars, 'packages.txt').text.split(':').toList()).unique().join(':')]
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
// aapt takes the first match from the left, so the app's res folders come first.
(appRes*.path + libRes).each { cmd += ['-S', it] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)

// 3. view bindings
def checkedIn = { String pkg, String name -> new File(base, "src/main/java/${pkg.replace('.', '/')}/databinding/${name}.java").file }
def camel = { String s, boolean upper -> def parts = s.split('_'); (upper ? parts*.capitalize() : [parts[0]] + parts.drop(1)*.capitalize()).join('') }
def layoutOwner = [:]
appRes.each { dir -> def l = new File(dir, 'layout'); if (l.directory) l.eachFileMatch(~/.*\.xml/) { layoutOwner[it.name - '.xml'] = owners[dir.name] } }
def viewClass = { String tag ->
    tag.contains('.') ? tag : (tag in ['View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'] ? "android.view.$tag"
            : tag == 'WebView' ? 'android.webkit.WebView' : "android.widget.$tag")
}
def idOf = { node -> def id = node.attributes()['android:id']; id ? id.replaceFirst(/^@\+?id\//, '') : null }
appRes.each { dir ->
    def pkg = owners[dir.name]
    def layouts = new File(dir, 'layout')
    if (!layouts.directory) return
    layouts.eachFileMatch(~/.*\.xml/) { file ->
        def layout = file.name - '.xml'
        def name = camel(layout, true) + 'Binding'
        if (checkedIn(pkg, name)) return
        def root = new XmlSlurper(false, false).parse(file)
        def rootType = viewClass(root.name() == 'view' ? root.@class.text() : root.name())
        def fields = []
        root.depthFirst().each { node ->
            def id = idOf(node)
            if (!id) return
            def field = [name: camel(id, false), id: id, root: node.is(root)]
            if (node.name() == 'include') {
                def included = node.attributes()['layout'].replaceFirst('@layout/', '')
                field.type = "${layoutOwner[included]}.databinding.${camel(included, true)}Binding"
                field.include = true
            } else {
                field.type = viewClass(node.name() == 'view' ? node.@class.text() : node.name())
            }
            if (!fields.any { it.name == field.name }) fields << field
        }
        def out = new StringBuilder()
        out << "// Generated from res/${dir.name}/layout/${file.name} by tools/android-resources.groovy.\n"
        out << "package ${pkg}.databinding;\n\n"
        out << "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
        out << "import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\nimport androidx.viewbinding.ViewBinding;\n"
        out << "import ${pkg}.R;\n\n"
        out << "public final class ${name} implements ViewBinding {\n"
        out << "  @NonNull\n  private final ${rootType} rootView;\n\n"
        fields.each { out << "  @NonNull\n  public final ${it.type} ${it.name};\n\n" }
        def params = (["@NonNull ${rootType} rootView"] + fields.collect { "@NonNull ${it.type} ${it.name}" }).join(', ')
        out << "  private ${name}(${params}) {\n    this.rootView = rootView;\n"
        fields.each { out << "    this.${it.name} = ${it.name};\n" }
        out << "  }\n\n"
        out << "  @Override\n  @NonNull\n  public ${rootType} getRoot() {\n    return rootView;\n  }\n\n"
        out << "  @NonNull\n  public static ${name} inflate(@NonNull LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n"
        out << "  @NonNull\n  public static ${name} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n"
        out << "    View root = inflater.inflate(R.layout.${layout}, parent, false);\n    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n"
        // Views looked up by id may be missing; with none (or only the root), binding can't fail.
        def lookups = fields.any { !it.root }
        out << "  @NonNull\n  public static ${name} bind(@NonNull View rootView) {\n"
        if (lookups) out << "    int id;\n    missingId: {\n"
        fields.each { f ->
            if (f.root) {
                out << "      ${f.type} ${f.name} = (${f.type}) rootView;\n"
            } else {
                out << "      id = R.id.${f.id};\n      View view_${f.name} = rootView.findViewById(id);\n      if (view_${f.name} == null) {\n        break missingId;\n      }\n"
                out << (f.include ? "      ${f.type} ${f.name} = ${f.type}.bind(view_${f.name});\n" : "      ${f.type} ${f.name} = (${f.type}) view_${f.name};\n")
            }
        }
        def args = (["(${rootType}) rootView"] + fields*.name).join(', ')
        out << "      return new ${name}(${args});\n"
        if (lookups) {
            out << "    }\n    String missingId = rootView.getResources().getResourceName(id);\n"
            out << "    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n"
        }
        out << "  }\n}\n"
        def to = new File(bindingDir, "${pkg.replace('.', '/')}/databinding/${name}.java")
        to.parentFile.mkdirs()
        to.text = out.toString()
    }
}
project.addCompileSourceRoot(bindingDir.path)

// 4. Robolectric's test config
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
