#!/usr/bin/env python3
"""The Android steps that Maven lacks, run from pom.xml (and by hand for the exclusion list).

  prepare     links src/main/java less excluded-sources.txt into target/included-sources; unpacks
              the AARs' classes into target/classes (test AARs into target/test-classes); links the
              resources with Debian's aapt into target/resources.ap_ and writes R.java for the app
              and for each AAR's package; writes Robolectric's test_config.properties.
  exclusions  compiles, adds every file that fails to excluded-sources.txt, and repeats until the
              rest compiles (mvn compile under the hood). Files are never taken off by it.
"""
import fcntl, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
TARGET = os.path.join(ROOT, 'target')
INCLUDED = os.path.join(TARGET, 'included-sources')
EXCLUDED_LIST = os.path.join(ROOT, 'excluded-sources.txt')
APP_PACKAGE = 'com.melvaza.churchos'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29


def read_excluded():
    if not os.path.exists(EXCLUDED_LIST):
        return []
    out = []
    for line in open(EXCLUDED_LIST, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            out.append(line)
    return out


def link_sources():
    excluded = set(read_excluded())
    if os.path.exists(INCLUDED):
        shutil.rmtree(INCLUDED)
    kept = 0
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, SRC)
            if rel in excluded:
                continue
            dest = os.path.join(INCLUDED, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            kept += 1
    print('android-build: %d source files in the build, %d left out (excluded-sources.txt)'
          % (kept, len(excluded)))


def unpack_aars(scope, classes_dir):
    """Unpacks each AAR of a scope folder once; returns [(name, folder)]."""
    src = os.path.join(TARGET, 'dependency', scope)
    out = []
    if not os.path.isdir(src):
        return out
    os.makedirs(classes_dir, exist_ok=True)
    for f in sorted(os.listdir(src)):
        path = os.path.join(src, f)
        if f.endswith('.aar'):
            name = f[:-4]
            folder = os.path.join(TARGET, 'aar', scope, name)
            stamp = os.path.join(folder, '.unpacked')
            if not os.path.exists(stamp):
                shutil.rmtree(folder, ignore_errors=True)
                with zipfile.ZipFile(path) as z:
                    z.extractall(folder)
                jars = [os.path.join(folder, 'classes.jar')]
                libs = os.path.join(folder, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for member in z.namelist():
                                if member.endswith('.class') or (not member.endswith('/') and
                                                                 not member.startswith('META-INF/MANIFEST')):
                                    z.extract(member, classes_dir)
                assets = os.path.join(folder, 'assets')
                if os.path.isdir(assets):
                    shutil.copytree(assets, classes_dir, dirs_exist_ok=True)
                open(stamp, 'w').close()
            out.append((name, folder))
    return out


def aar_package(folder):
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


QUALIFIER_API = re.compile(r'-v(\d+)(?=$|-)')
_framework_attrs = None


def framework_attrs():
    """The android: attributes that the framework aapt links against defines."""
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True,
                             text=True).stdout
        _framework_attrs = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))
    return _framework_attrs


def drop_newer_attrs(text):
    """Drops uses of android: attributes that the API 29 framework doesn't define."""
    known = framework_attrs()
    def keep(m):
        return m.group(0) if m.group(1) in known else ''
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', keep, text)
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>', keep, text)
    text = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>', keep, text)
    return text


def copy_library_res(name, folder):
    """A copy of an AAR's res that Debian's aapt (v1, framework API 29) accepts."""
    res = os.path.join(folder, 'res')
    if not os.path.isdir(res):
        return None
    dest = os.path.join(TARGET, 'aar-res', name)
    stamp = dest + '.copied'
    if os.path.exists(stamp):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    for sub in os.listdir(res):
        m = QUALIFIER_API.search(sub)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue  # resources for newer platforms than the framework aapt links against
        for dirpath, _, files in os.walk(os.path.join(res, sub)):
            for f in files:
                s = os.path.join(dirpath, f)
                d = os.path.join(dest, os.path.relpath(s, res))
                os.makedirs(os.path.dirname(d), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(s, encoding='utf-8').read()
                    # aapt2 writes <id name="x"/> in values; aapt v1 wants an item.
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
                    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', text)
                    text = drop_newer_attrs(text)
                    open(d, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(s, d)
    os.makedirs(dest, exist_ok=True)
    open(stamp, 'w').close()
    return dest


def merged_manifest(test_aars):
    """The app's manifest with the test AARs' <application> entries (Robolectric registers the
    activities that tests start from the manifest that aapt compiles)."""
    text = open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    extra = []
    for _, folder in test_aars:
        mf = os.path.join(folder, 'AndroidManifest.xml')
        if not os.path.exists(mf):
            continue
        m = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', open(mf, encoding='utf-8').read(), re.S)
        if m and m.group(1):
            extra.append(m.group(1))
    if extra:
        text = text.replace('</application>', '\n'.join(extra) + '\n    </application>', 1)
    out = os.path.join(TARGET, 'merged-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(text)
    return out


def parse_r_txt(path):
    entries = []
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            entries.append(parts)
    return entries


def write_library_r(app_r_txt, libs, gen):
    values = {}
    for kind, rtype, name, value in parse_r_txt(app_r_txt):
        values[(rtype, name)] = (kind, value.strip())
    done = set([APP_PACKAGE])
    for name, folder in libs:
        pkg = aar_package(folder)
        r_txt = os.path.join(folder, 'R.txt')
        if not pkg or pkg in done or not os.path.exists(r_txt):
            continue
        done.add(pkg)
        by_type = {}
        for kind, rtype, rname, _ in parse_r_txt(r_txt):
            v = values.get((rtype, rname))
            if v is None:
                continue
            by_type.setdefault(rtype, []).append((kind, rname, v[1]))
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for rtype in sorted(by_type):
            lines.append('  public static final class %s {' % rtype)
            for kind, rname, value in by_type[rtype]:
                if kind == 'int[]':
                    lines.append('    public static final int[] %s = %s;' % (rname, value))
                else:
                    lines.append('    public static final int %s = %s;' % (rname, value))
            lines.append('  }')
        lines.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def resources(main_aars, test_aars):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    manifest = merged_manifest(test_aars)
    ap = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', symbols, '-F', ap,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for name, folder in main_aars + test_aars:
        res = copy_library_res(name, folder)
        if res:
            cmd += ['-S', res]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('android-build: aapt failed')
    write_library_r(os.path.join(symbols, 'R.txt'), main_aars + test_aars, gen)
    props = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, ap, APP_PACKAGE))


def prepare():
    link_sources()
    main_aars = unpack_aars('compile', os.path.join(TARGET, 'classes'))
    test_aars = unpack_aars('test', os.path.join(TARGET, 'test-classes'))
    resources(main_aars, test_aars)


KT_ERROR = re.compile(r'file://(\S+?\.kt):\d+:\d+ ')
JAVA_ERROR = re.compile(r'\[ERROR\] (/\S+?\.java):\[\d+')


def exclusions():
    rounds = 0
    while True:
        rounds += 1
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        failing = set()
        for m in KT_ERROR.finditer(out):
            failing.add(m.group(1))
        for m in JAVA_ERROR.finditer(out):
            failing.add(m.group(1))
        rel = set()
        for path in failing:
            if path.startswith(INCLUDED):
                rel.add(os.path.relpath(path, INCLUDED))
        if r.returncode == 0 and not rel:
            print('exclusions: the build compiles after %d round(s)' % rounds)
            return
        if not rel:
            with open(os.path.join(TARGET, 'exclusions.log'), 'w') as log:
                log.write(out)
            sys.stderr.write(out[-20000:])
            sys.exit('exclusions: the build fails, but no source file is named in its errors')
        with open(EXCLUDED_LIST, 'a', encoding='utf-8') as f:
            fcntl.flock(f, fcntl.LOCK_EX)  # others may edit the list meanwhile
            current = read_excluded()
            for p in sorted(rel - set(current)):
                f.write(p + '\n')
        print('exclusions: round %d left out %d more file(s)' % (rounds, len(rel)))


if __name__ == '__main__':
    {'prepare': prepare, 'exclusions': exclusions}[sys.argv[1]]()
