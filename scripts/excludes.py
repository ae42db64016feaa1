#!/usr/bin/env python3
"""Finds the source files that compile with the build as it stands.

Compiles src/main/java, stubs/ and the aapt-made R classes with javac, leaves out every
file that javac reports an error in, and repeats until the rest compiles. With --write it
puts the left-out files into the <excludes> of pom.xml (between the EXCLUDES markers).
Needs a build that has run its generate-sources phase (mvn generate-sources).
Usage: scripts/excludes.py [--write] [--show PATH-PART...]   (--show prints the errors of
the files whose path holds one of the parts; BUILD_DIR=target-x reads another build directory)
"""
import glob, os, re, shutil, subprocess, sys, tempfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(BASE, 'src/main/java')
STUBS = os.path.join(BASE, 'stubs')
TARGET = os.path.join(BASE, os.environ.get('BUILD_DIR', 'target'))


def classpath():
    cp_file = os.path.join(TARGET, 'classpath.txt')
    if not os.path.exists(cp_file):
        subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file,
                        '-Dmdep.includeScope=compile'], cwd=BASE, check=True)
    jars = open(cp_file).read().strip().split(os.pathsep)
    jars += glob.glob(os.path.join(TARGET, 'aar/main/*/classes.jar'))
    jars += glob.glob(os.path.join(TARGET, 'aar/main/*/libs/*.jar'))
    return os.pathsep.join(j for j in jars if j)


def sources():
    files = glob.glob(MAIN + '/**/*.java', recursive=True)
    files += glob.glob(STUBS + '/**/*.java', recursive=True)
    files += glob.glob(os.path.join(TARGET, 'generated-sources/r') + '/**/*.java', recursive=True)
    return sorted(files)


def main():
    write = '--write' in sys.argv
    show = sys.argv[sys.argv.index('--show') + 1:] if '--show' in sys.argv else []
    cp = classpath()
    files = sources()
    out = tempfile.mkdtemp(prefix='excl')
    left_out = set()
    while True:
        todo = [f for f in files if f not in left_out]
        with open(os.path.join(out, 'files'), 'w') as fh:
            fh.write('\n'.join('"%s"' % f for f in todo))
        r = subprocess.run(['javac', '-d', os.path.join(out, 'cls'), '-cp', cp, '-proc:none', '-nowarn',
                            '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                            '@' + os.path.join(out, 'files')], capture_output=True, text=True)
        bad = set(m.group(1) for m in re.finditer(r'^(/\S+?\.java):\d+: error:', r.stderr, re.M))
        if r.returncode == 0:
            break
        for m in re.finditer(r'^(/\S+?\.java):(\d+: error:.*)$', r.stderr, re.M):
            if show and any(s in m.group(1) for s in show):
                print(m.group(1) + ':' + m.group(2), file=sys.stderr)
        outside = [b for b in bad if not (b.startswith(MAIN) or b.startswith(STUBS))]
        if outside or not bad:
            sys.stderr.write(r.stderr[-20000:])
            sys.exit('errors outside src/main/java: %s' % outside)
        left_out |= bad
        print('pass: %d files left out so far' % len(left_out), file=sys.stderr)
    shutil.rmtree(out, ignore_errors=True)
    rel = sorted(os.path.relpath(f, MAIN if f.startswith(MAIN) else STUBS) for f in left_out)
    print('%d of %d files compile; %d left out' % (len(files) - len(rel), len(files), len(rel)), file=sys.stderr)
    if write:
        pom = open(os.path.join(BASE, 'pom.xml')).read()
        block = ''.join('            <exclude>%s</exclude>\n' % f for f in rel)
        pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n).*?(<!-- EXCLUDES END -->)',
                     lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
        open(os.path.join(BASE, 'pom.xml'), 'w').write(pom)
    else:
        print('\n'.join(rel))


if __name__ == '__main__':
    main()
