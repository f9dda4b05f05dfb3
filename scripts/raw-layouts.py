# Layouts for the layout numbers (type byte 0x0b) that the code names as plain numbers and that have
# no layout of their own yet (README, Resources): writes res/layout/raw_<hex>.xml with the views the
# code looks up in it (findViewById on the view inflated from it, or in the activity that sets it as
# its content; @ViewMapping fields of a holder mapped to it), as the classes it casts them to, and
# pins it in public.xml. Layouts already written (by hand) are kept. Run after a build (it reads
# target's R.java and classes).
import collections
import os
import re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__))) + '/'
RES = ROOT + 'src/main/res/'
SRC = [ROOT + 'src/main/java']
NUM = r'(2131[34]\d{5}|0x7f0b[0-9a-fA-F]{4})'
LAYOUT_USE = re.compile(r'(?:(?:inflate|setContentView|inflateView|getLayout|ViewMapping|super|setTabInfo|\w+ViewBinder|\w+Binder|'
                        r'PhotoTagView\.create|ArrayAdapter(?:<[\w<>, ]*>)?|_(?:FROM|TO))\s*\(|layoutId\s*=)([^;{}]*?)\b' + NUM + r'\b')
TEXT_ROOT = re.compile(r'ArrayAdapter(?:<[\w<>, ]*>)?\s*\([^;{}]*?\b' + NUM + r'\b')
LOOKUP = re.compile(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+(?:\(\))?)\s*\.\s*)?findViewById\(\s*(R\.id\.\w+|2131\d{6}|0x7f[0-9a-fA-F]{6})\s*\)')
MAPPED = re.compile(r'@ViewMapping\(\s*(?:id\s*=\s*|value\s*=\s*)?(R\.id\.\w+|2131\d{6}|0x7f[0-9a-fA-F]{6})[^)]*\)\s*(?:public |private |protected )?([\w.]+)\s+\w+\s*;')
ASSIGN = re.compile(r'(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?[^;]*?inflate\([^;]*?\b' + NUM + r'\b')
CONTENT = re.compile(r'setContentView\(\s*' + NUM + r'\s*\)')
FRAMEWORK = {}
for pkg, names in (('android.view', 'View ViewGroup ViewStub SurfaceView TextureView'),
                   ('android.widget', 'TextView EditText Button ImageView ImageButton ListView GridView ScrollView '
                    'HorizontalScrollView LinearLayout RelativeLayout FrameLayout CheckBox RadioButton RadioGroup '
                    'ProgressBar SeekBar ToggleButton Switch CompoundButton ExpandableListView AbsListView '
                    'AutoCompleteTextView TableLayout Gallery ViewFlipper ViewSwitcher ImageSwitcher TextSwitcher '
                    'RatingBar Spinner VideoView CheckedTextView GridLayout Chronometer TabHost TabWidget '
                    'MultiAutoCompleteTextView ViewAnimator AbsListView AdapterView'),
                   ('android.webkit', 'WebView')):
    for n in names.split():
        FRAMEWORK[n] = pkg + '.' + n


def num(text):
    return int(text, 16) if text.lower().startswith('0x') else int(text)


def read_r():
    rj = open(ROOT + 'target/generated-sources/r/com/meltavex/mini/android/R.java').read()
    ids = {}
    part = rj[rj.index('public static final class id'):]
    part = part[:part.index('}')]
    for n, v in re.findall(r'int (\w+)=0x(7f[0-9a-f]{6})', part):
        ids[int(v, 16)] = n
    return ids, set(re.findall(r'int (\w+)=0x', part))


def sources():
    for root in SRC:
        for dp, _, fs in os.walk(root):
            for f in fs:
                if f.endswith('.java'):
                    yield os.path.join(dp, f)


# abstract framework classes the code casts to, and a class that stands for each in a layout
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'CompoundButton': 'CheckBox', 'AdapterView': 'ListView'}


def view_class(simple, text, path, classes):
    """The class a cast names, as a layout tag, or None where it can't stand in a layout."""
    simple = ABSTRACT.get(simple, simple)
    if simple in FRAMEWORK:
        return simple if FRAMEWORK[simple].startswith('android.widget') or simple in ('View', 'ViewStub', 'SurfaceView', 'TextureView') else FRAMEWORK[simple]
    if '.' in simple and simple in classes:
        full = simple
    else:
        m = re.search(r'import\s+([\w.]+\.' + re.escape(simple) + r')\s*;', text)
        pkg = re.search(r'package\s+([\w.]+)\s*;', text)
        full = m.group(1) if m else (pkg.group(1) + '.' + simple if pkg else simple)
    if full in classes:
        return full if classes[full] else None
    if full.startswith('android.support.') or full.startswith('androidx.'):
        return full
    return None


def main():
    ids, id_names = read_r()
    pub = open(RES + 'values/public.xml').read()
    pinned = set(int(x, 16) for x in re.findall(r'type="layout" name="\w+" id="0x(7f0b[0-9a-f]{4})"', pub))
    files = {p: open(p, errors='replace').read() for p in sources()}
    # the project's view classes that a layout can inflate: not abstract, with an AttributeSet constructor
    classes = {}
    for p, t in files.items():
        pkg = re.search(r'package\s+([\w.]+)\s*;', t)
        name = os.path.basename(p)[:-5]
        if pkg and '$' not in name:
            ok = not re.search(r'\b(abstract\s+class|interface)\s+' + re.escape(name) + r'\b', t) and 'AttributeSet' in t
            classes[pkg.group(1) + '.' + name] = ok
    uses = collections.defaultdict(set)
    for p, t in files.items():
        for m in LAYOUT_USE.finditer(t):
            n = num(m.group(2))
            if n >> 16 == 0x7f0b and n not in pinned:
                uses[n].add(p)
    views = collections.defaultdict(dict)
    # an ArrayAdapter's item layout is a TextView
    roots = {num(m.group(1)): 'TextView' for t in files.values() for m in TEXT_ROOT.finditer(t)}
    for n, paths in sorted(uses.items()):
        for p in paths:
            t = files[p]
            here = set(num(x) for x in re.findall(r'\b' + NUM + r'\b', t) if num(x) >> 16 == 0x7f0b)
            owned_vars = {m.group(1) for m in ASSIGN.finditer(t) if num(m.group(3)) == n}
            for m in ASSIGN.finditer(t):
                if num(m.group(3)) == n and m.group(2):
                    roots[n] = view_class(m.group(2), t, p, classes) or roots.get(n)
            content = any(num(m.group(1)) == n for m in CONTENT.finditer(t))
            holder = re.search(r'@ViewMapping\(\s*(?:value\s*=\s*)?' + NUM + r'\s*\)\s*(?:public\s+)?(?:static\s+)?(?:final\s+)?class', t)
            found = []
            if holder and num(holder.group(1)) == n:
                found += [(cast, ref) for ref, cast in MAPPED.findall(t)]
            for m in LOOKUP.finditer(t):
                cast, owner, ref = m.group(1), m.group(2), m.group(3)
                owner_var = (owner or '').split('.')[-1].replace('()', '')
                if owner_var in owned_vars or (content and not owner) or (len(here) == 1 and not holder):
                    found.append((cast or 'View', ref))
            for cast, ref in found:
                vid = ref[5:] if ref.startswith('R.id.') else ids.get(num(ref))
                if vid is None or vid not in id_names:
                    continue
                tag = view_class(cast.split('.')[-1] if cast.split('.')[-1] in FRAMEWORK else cast, t, p, classes) or 'View'
                old = views[n].get(vid)
                if old is None or old == 'View':
                    views[n][vid] = tag
    written = []
    for n in sorted(uses):
        name = 'raw_%08x' % n
        path = RES + 'layout/' + name + '.xml'
        if not os.path.exists(path):
            root = roots.get(n) or 'LinearLayout'
            if root != 'TextView' and root in ('ListView', 'GridView', 'ExpandableListView', 'ScrollView', 'HorizontalScrollView',
                        'ViewStub', 'View', 'TextView', 'ImageView', 'EditText', 'Button') and views[n]:
                root = 'LinearLayout'
            out = ['<?xml version="1.0" encoding="utf-8"?>',
                   '<!-- Layout %s, named by number in %s: the views its code looks up. -->' % (
                       name[4:], ', '.join(sorted(os.path.basename(p)[:-5] for p in uses[n]))),
                   '<%s xmlns:android="http://schemas.android.com/apk/res/android"' % root,
                   '    android:layout_width="match_parent"',
                   '    android:layout_height="%s"' % ('wrap_content' if root == 'TextView' else 'match_parent') + (
                       '\n    android:orientation="vertical">' if root == 'LinearLayout' else '>')]
            for vid, tag in sorted(views[n].items()):
                extra = ' android:layout="@layout/raw_viewstub_content"' if tag == 'ViewStub' else ''
                out.append('    <%s android:id="@id/%s" android:layout_width="match_parent" '
                           'android:layout_height="wrap_content"%s />' % (tag, vid, extra))
            out.append('</%s>' % root)
            open(path, 'w').write('\n'.join(out) + '\n')
            written.append(name)
        if n not in pinned:
            pub = pub.replace('</resources>', '    <public type="layout" name="%s" id="0x%08x" />\n</resources>' % (name, n))
    open(RES + 'values/public.xml', 'w').write(pub)
    print('layouts written', len(written), 'pinned', len(uses))


main()
