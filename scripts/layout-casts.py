# Lists, for every layout the code inflates (numbered raw_ ones and named R.layout.x ones), each id its
# code looks up that the layout lacks, and each view whose class in the layout is not the class the code
# casts it to (or a subclass), and each view whose parent is not of the class whose LayoutParams the code
# casts its getLayoutParams() to. Same reading of the code as raw-layouts.py: findViewById on the view
# inflated from the layout, or in a file that sets it as its content, or in a file that names only that
# layout; @ViewMapping fields of a holder mapped to it. Layouts are read with their includes and the
# layouts of their ViewStubs. Classes are compared with the compiled ones (target/classes, android-all,
# the support libraries). Run after a build; prints one line per finding, exits 1 if there is any.
import collections
import glob
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__))) + '/'
RES = ROOT + 'src/main/res/'
SRC = [ROOT + 'src/main/java']
A = '{http://schemas.android.com/apk/res/android}'
REF = r'(R\.layout\.\w+|2131[34]\d{5}|0x7f0b[0-9a-fA-F]{4})'
ASSIGN = re.compile(r'([\w.]+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?[^;=]*?inflate\w*\([^;]*?\b' + REF)
CAST_INFLATE = re.compile(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.]+(?:\([^()]*\))?\s*\.\s*)*inflate\w*\([^;]*?\b' + REF)
CONTENT = re.compile(r'setContentView\(\s*' + REF + r'\s*\)')
USE = re.compile(r'\b' + REF + r'\b')
LOOKUP = re.compile(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.]+(?:\(\))?)\s*\.\s*)?findViewById\(\s*(R\.id\.\w+|2131\d{6}|0x7f[0-9a-fA-F]{6})\s*\)')
HOLDER = re.compile(r'@ViewMapping\(\s*(?:value\s*=\s*)?' + REF + r'\s*\)\s*(?:public\s+)?(?:static\s+)?(?:final\s+)?class')
# Views handed in by callers, which the scan can't follow: (file, variable) -> the layouts they come from.
PK_ROOTS = {'raw_7f0b0221', 'raw_7f0b0222', 'raw_7f0b022c'}  # LivePkHelper(.., mView / rootContainer, ..)
ROOTS = {('LivePkHelper.java', 'rootView'): PK_ROOTS, ('LiveStarPk.java', 'rootView'): PK_ROOTS,
         ('LivePlayerLinkManager.java', 'rootView'): {'raw_7f0b022c'},  # LiveRecorderActivity: findViewById(2131301210)
         ('LiveStarPkHelper.java', 'view'): {'raw_7f0b022c'},  # LiveRecorderActivity: rootContainer
         # a holder whose findViews ExpandableFriendsListFragment hands its layout (MyGroupListFragment hands it
         # friends_commom_list_layout, which holds the same views; a lookup is missed only where all lack it)
         ('ExpandableFriendsListLayoutHolder.java', 'contentView'): {'friendslist_content_view_expandable'}}
# Lookups in a view from another layout than the scan guesses (rows, headers, items inflated elsewhere),
# or where the code expects a miss: not findings.
MISSES = {(f, i) for f, ids in {
    'BaseCommentFragment.java': 'ImageView_Header like_count_text pre_load_head_view like_content raw_7f090ec0 '
                                'raw_7f091378 raw_7f090ece raw_7f09137a raw_7f09137b raw_7f091379',
    'CampusGallary$ViewPagerAdapter.java': 'raw_7f090351', 'LiveGiftMallPagerAdapter.java': 'item_price_text',
    'SearchFriendActivity.java': 'refresh_overlay_textView',
    'RecommendGroupsFragment.java': 'raw_7f080492 raw_7f080493 raw_7f080470',
    'NewsfeedHolder.java': 'raw_7f0801cb raw_7f0801d1 raw_7f0801d7 raw_7f0801dd raw_7f0801cc raw_7f0801d2 raw_7f0801ce '
                           'raw_7f0801d4 raw_7f0801cd raw_7f0801d3 raw_7f0801de raw_7f0801e0 raw_7f0801df raw_7f08013f',
    'TokenMoneyRechargeFragment.java': 'down_selected_times token_recharge_unit_index token_amount token_price '
                                       'token_unit_desc icon_tokens'}.items() for i in ids.split()}
MAPPED = re.compile(r'@ViewMapping\(\s*(?:id\s*=\s*|value\s*=\s*)?(R\.id\.\w+|2131\d{6}|0x7f[0-9a-fA-F]{6})[^)]*\)\s*(?:public |private |protected )?([\w.]+)\s+(\w+)\s*;')

CHECK = r'''
import java.io.*;
public class Check {
    static Class<?> load(String names) {
        for (String n : names.split(",")) {
            try { return Class.forName(n, false, Check.class.getClassLoader()); } catch (Throwable e) { }
        }
        return null;
    }
    public static void main(String[] a) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.split(" ");
            Class<?> x = load(p[0]), c = load(p[1]);
            System.out.println(x == null ? "?xml" : c == null ? "?cast" : !android.view.View.class.isAssignableFrom(c) ? "ok"
                    : c.isAssignableFrom(x) ? "ok" : "bad " + x.getName() + " " + c.getName());
        }
    }
}
'''


def names(kind):
    rj = open(ROOT + 'target/generated-sources/r/com/meltavex/mini/android/R.java').read()
    part = rj[rj.index('public static final class %s ' % kind):]
    part = part[:part.index('}')]
    return {int(v, 16): n for n, v in re.findall(r'int (\w+)=0x(7f[0-9a-f]{6})', part)}


def id_name(ref, ids):
    if ref.startswith('R.id.'):
        return ref[5:]
    n = int(ref, 16) if ref.lower().startswith('0x') else int(ref)
    # Numbers of type 0x08 and 0x0e stand in layouts as @bool/@fraction ids named raw_<hex>.
    return ids.get(n, ('raw_%08x' if n >> 16 in (0x7f08, 0x7f0e) else '0x%08x') % n)


def layout_of(ref, by_num):
    if ref.startswith('R.layout.'):
        return ref[9:]
    n = int(ref, 16) if ref.lower().startswith('0x') else int(ref)
    return by_num.get(n) if n >> 16 == 0x7f0b else None


def tag_names(tag):
    if '.' in tag:
        return tag
    return ','.join(p + tag for p in ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.'))


VIEWS = {}


def views(name, seen=()):
    """id -> (class names, note) of the layout with its includes and ViewStub layouts; None if no file."""
    if name in VIEWS:
        return VIEWS[name]
    path = RES + 'layout/' + name + '.xml'
    if not os.path.exists(path) or name in seen:
        return None
    out = {}

    def hung(inc, parent):  # an included layout's views: its root (or a merge's children) sit in parent
        return {k: v[:3] + (parent,) if v is inc.get('__root__') or v[3] == 'merge' else v for k, v in inc.items()}

    def walk(e, root_id=None, parent=None):
        tag = e.tag
        vid = root_id or (e.get(A + 'id') or '').split('/')[-1]
        if tag == 'include':
            inc = views(e.get('layout', '').split('/')[-1], seen + (name,))
            if inc:
                sub = hung(inc, parent)
                if e.get(A + 'id'):
                    root = sub.get('__root__')
                    if root:
                        sub[e.get(A + 'id').split('/')[-1]] = root
                out.update({k: v for k, v in sub.items() if k != '__root__' and k not in out})
            return
        if tag == 'view':
            tag = e.get('class')
        entry = (tag_names(tag), '', name, parent)
        if tag not in ('merge', 'fragment', 'requestFocus', 'tag'):
            if vid and vid not in out:  # findViewById finds the first in document order
                out[vid] = entry
            if root_id is not None or e is top:
                out['__root__'] = entry
        if tag == 'ViewStub':
            lay = (e.get(A + 'layout') or '').split('/')[-1]
            if not lay:
                out[vid] = (tag_names(tag), 'nolayout', name, parent)
            inner = views(lay, seen + (name,)) if lay else None
            if inner:
                inner = hung(inner, parent)
                out.update({k: v for k, v in inner.items() if k != '__root__' and k not in out})
                inf = (e.get(A + 'inflatedId') or '').split('/')[-1]
                if inf and '__root__' in inner:
                    out[inf] = inner['__root__']
        for c in e:
            walk(c, None, 'merge' if tag == 'merge' else entry[0])

    top = ET.parse(path).getroot()
    walk(top)
    VIEWS[name] = out
    return out


def sources():
    for root in SRC:
        for dp, _, fs in os.walk(root):
            for f in fs:
                if f.endswith('.java'):
                    yield os.path.join(dp, f)


def cast_names(cast, text):
    if cast in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + cast
    names = []
    if '.' in cast:
        names += [cast, re.sub(r'\.(?=[A-Z][\w]*$)', '$', cast)]
    first = cast.split('.')[0]
    m = re.search(r'import\s+([\w.]+\.' + re.escape(first) + r')\s*;', text)
    pkg = re.search(r'package\s+([\w.]+)\s*;', text)
    outer = re.search(r'\bclass\s+(\w+)', text)
    rest = cast[len(first):].replace('.', '$')
    if m:
        names.append(m.group(1) + rest)
    if pkg:
        names.append(pkg.group(1) + '.' + first + rest)
        if outer:
            names.append(pkg.group(1) + '.' + outer.group(1) + '$' + cast.replace('.', '$'))
    names += ['android.widget.' + cast, 'android.webkit.' + cast, 'android.view.' + cast]
    return ','.join(names)


def main():
    by_num = names('layout')
    ids = names('id')
    lookups = []  # (layouts, id, cast names, where)
    parents = []  # (layouts, id, class names its parent is cast to through getLayoutParams, where)
    findings = []
    pairs = []  # (classes in the layout, cast classes, what)
    texts = {p: open(p, errors='replace').read() for p in sources()}
    # methods that return a view inflated from a layout: var = X.method() owns that layout too
    made = {}
    for p, t in texts.items():
        for m in re.finditer(r'return\s+(?:\(\s*[\w.]+\s*\)\s*)?[\w.()]*?inflate\w*\([^;]*?\b' + REF + r'[^;]*;', t):
            head = re.findall(r'\b(?:static\s+)?[\w.<>]+\s+(\w+)\s*\([^()]*\)\s*(?:throws [\w., ]+)?\{', t[:m.start()])
            lay = layout_of(m.group(1), by_num)
            if head and lay and len(head[-1]) > 3:
                made.setdefault(head[-1], set()).add(lay)
    made = {k: v for k, v in made.items() if len(v) == 1}
    for p, t in texts.items():
        lines = [0] + [m.end() for m in re.finditer('\n', t)]
        line_of = lambda pos: sum(1 for x in lines if x <= pos)
        here = {layout_of(m.group(1), by_num) for m in USE.finditer(t)} - {None}
        if not here and not any(name + '()' in t for name in made) and not any(f == os.path.basename(p) for f, _ in ROOTS):
            continue
        owned = collections.defaultdict(set)
        for m in ASSIGN.finditer(t):
            lay = layout_of(m.group(3), by_num)
            if lay:
                owned[m.group(1).split('.')[-1]].add(lay)
        for m in re.finditer(r'([\w.]+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\.)?(\w+)\(\s*\)\s*;', t):
            if m.group(2) in made:
                owned[m.group(1).split('.')[-1]] |= made[m.group(2)]
        for m in CAST_INFLATE.finditer(t):
            lay = layout_of(m.group(2), by_num)
            if lay:
                lookups.append(({lay}, '__root__', cast_names(m.group(1), t), '%s:%d' % (os.path.relpath(p, ROOT), line_of(m.start()))))
        content = {layout_of(m.group(1), by_num) for m in CONTENT.finditer(t)} - {None}
        holder = HOLDER.search(t)
        assigned = collections.defaultdict(set)  # var -> (layouts, id) it is looked up from
        where = os.path.relpath(p, ROOT)
        for h in HOLDER.finditer(t):  # the fields of a class mapped to a layout, up to the next class
            lay = layout_of(h.group(1), by_num)
            end = re.compile(r'\bclass\s').search(t, h.end())
            for m in MAPPED.finditer(t, h.end(), end.start() if end else len(t)):
                lookups.append(({lay}, id_name(m.group(1), ids), cast_names(m.group(2), t), '%s:%d' % (where, line_of(m.start()))))
                assigned[m.group(3)].add((frozenset({lay}), id_name(m.group(1), ids)))
        chained = None
        for m in LOOKUP.finditer(t):
            cast, owner, ref = m.group(1), m.group(2), m.group(3)
            if chained and chained[0] == m.start():  # a.findViewById(x).findViewById(y): the cast is y's
                cast, owner = chained[1], chained[2]
            chained = None
            if not cast and re.match(r'\s*;', t[m.end():]) and t[:m.start()].rstrip()[-1:] in ';{}':
                continue  # a lookup whose result is not used
            after = re.match(r'\s*\.\s*', t[m.end():])
            if after and t.startswith('findViewById', m.end() + after.end()):
                chained = (m.end() + after.end(), cast, owner)
                cast = None
            lp = None  # (X.LayoutParams) a.findViewById(y).getLayoutParams(): y's parent is an X
            if cast and cast.endswith('.LayoutParams') and re.match(r'\s*\.\s*getLayoutParams\(\)', t[m.end():]):
                lp, cast = cast[:-len('.LayoutParams')], None
            var = (owner or '').split('.')[-1].replace('()', '')
            if var in owned:
                lays = owned[var]
            elif (os.path.basename(p), var) in ROOTS:
                lays = ROOTS[(os.path.basename(p), var)]
            elif content and (not owner or owner == 'this'):
                lays = content
            elif len(here) == 1 and not holder and owner and owner != 'this':  # unqualified: a view's own children
                lays = here
            else:
                continue
            if (os.path.basename(p), id_name(ref, ids)) in MISSES:
                continue
            lookups.append((lays, id_name(ref, ids), cast_names(cast, t) if cast else '', '%s:%d' % (where, line_of(m.start()))))
            if lp and lp != 'ViewGroup':
                parents.append((lays, id_name(ref, ids), cast_names(lp, t), '%s:%d' % (where, line_of(m.start()))))
            to = re.search(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?$', t[max(0, m.start() - 200):m.start()])
            if to:
                assigned[to.group(1)].add((frozenset(lays), id_name(ref, ids)))
        for m in re.finditer(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*(?:\w+\.)*(\w+)\s*\.\s*getLayoutParams\(\)', t):
            if m.group(1) != 'ViewGroup' and len(assigned.get(m.group(2), ())) == 1:
                (lays, vid), = assigned[m.group(2)]
                parents.append((lays, vid, cast_names(m.group(1), t), '%s:%d' % (where, line_of(m.start()))))
    # a view class that looks up its own children in onFinishInflate: each layout element of that class holds them
    own, parent = {}, {}
    for p in sources():
        t = open(p, errors='replace').read()
        m = re.search(r'void onFinishInflate\(\)\s*\{', t)
        pkg = re.search(r'package\s+([\w.]+)\s*;', t)
        ext = re.search(r'\bclass\s+' + re.escape(os.path.basename(p)[:-5]) + r'\s+extends\s+([\w.]+)', t)
        if ext and pkg:
            parent[pkg.group(1) + '.' + os.path.basename(p)[:-5]] = cast_names(ext.group(1), t).split(',')[:3]
        if m and pkg:
            body = t[m.end():t.find('\n    }', m.end())]
            for call in re.findall(r'^\s*(\w+)\(\);', body, re.M):  # and the methods it calls first
                c = re.search(r'void ' + call + r'\(\)\s*\{', t)
                if c:
                    body += t[c.end():t.find('\n    }', c.end())]
            wanted = [(id_name(r, ids), cast_names(c, t) if c else '') for c, r in re.findall(
                r'(?:\(\s*([\w.]+)\s*\)\s*)?(?<![\w.)])findViewById\(\s*(R\.id\.\w+|2131\d{6}|0x7f[0-9a-fA-F]{6})', body)]
            if wanted:
                own[pkg.group(1) + '.' + os.path.basename(p)[:-5]] = (wanted, os.path.relpath(p, ROOT))
    def inherited(cls, depth=0):
        if cls in own or depth > 8:
            return own.get(cls)
        return next((x for x in (inherited(c, depth + 1) for c in parent.get(cls, ())) if x), None)

    for path in sorted(glob.glob(RES + 'layout/*.xml')):
        for e in ET.parse(path).iter():
            cls = e.get('class') if e.tag == 'view' else e.tag
            if cls == 'ViewStub' and not e.get(A + 'layout'):
                findings.append('%s: ViewStub %s has no android:layout' % (os.path.basename(path), e.get(A + 'id')))
            if inherited(cls):
                own[cls] = inherited(cls)
                inside = {}
                for x in e.iter():
                    if x.tag == 'include':
                        inc = views(x.get('layout', '').split('/')[-1]) or {}
                        if x.get(A + 'id') and '__root__' in inc:
                            inside.setdefault(x.get(A + 'id').split('/')[-1], inc['__root__'][0])
                        inside.update({k: v[0] for k, v in inc.items() if k not in inside and k != '__root__'})
                    elif (x.get(A + 'id') or '').split('/')[-1] not in inside:
                        inside[(x.get(A + 'id') or '').split('/')[-1]] = tag_names(x.get('class') if x.tag == 'view' else x.tag)
                for vid, cast in own[cls][0]:
                    if vid in inside and cast:
                        pairs.append((inside[vid], cast, '%s: %s in %s: %s' % (own[cls][1], cls.split('.')[-1], os.path.basename(path), vid)))
                    if vid not in inside:
                        lookups.append((set(), vid, '', ''))
                        findings.append('%s: %s in %s lacks %s' % (own[cls][1], cls.split('.')[-1], os.path.basename(path), vid))
    lookups = [x for x in lookups if x[0]]
    for lays, vid, cast, where in lookups:
        known = [(lay, views(lay)) for lay in sorted(lays)]
        known = [(lay, v) for lay, v in known if v is not None]
        if not known:
            findings.append('%s: no layout file for %s' % (where, ','.join(sorted(lays))))
            continue
        having = [(lay, v[vid]) for lay, v in known if vid in v]
        if not having and vid == '__root__':
            continue
        if not having and vid.startswith('0x'):
            findings.append('%s: %s looks up %s, a number of type 0x%s, where no id can be' % (
                where, ','.join(lay for lay, _ in known), vid, vid[4:6]))
        elif not having:
            findings.append('%s: %s lacks %s%s' % (where, ','.join(lay for lay, _ in known), vid,
                                                  ' (cast to %s)' % cast.split(',')[0] if cast else ''))
            continue
        for lay, (cls, note, file, _) in having:
            if note == 'nolayout':
                findings.append('%s: %s: ViewStub %s has no android:layout' % (where, lay, vid))
            if cast and not (vid == '__root__' and cls.endswith('.ViewStub')):
                pairs.append((cls, cast, '%s: %s: %s' % (where, lay if lay == file else lay + '>' + file, vid)))
    for lays, vid, cast, where in parents:
        holding = [lay for lay in sorted(lays) if vid in (views(lay) or {})]
        for lay in holding if len(holding) == 1 else ():  # with more, the scan can't tell which one it is
            v = views(lay)[vid]
            if v[3] and v[3] != 'merge':
                pairs.append((v[3], cast, '%s: %s: the parent of %s' % (where, lay if lay == v[2] else lay + '>' + v[2], vid)))
    if pairs:
        d = tempfile.mkdtemp()
        open(d + '/Check.java', 'w').write(CHECK)
        cp = [ROOT + 'target/classes'] + glob.glob(os.path.expanduser(
            '~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[:1] + glob.glob(ROOT + 'target/aar-x/*/classes.jar')
        res = subprocess.run(['java', '-cp', ':'.join(cp), d + '/Check.java'], input='\n'.join(
            '%s %s' % (x, c) for x, c, _ in pairs) + '\n', capture_output=True, text=True)
        for (x, c, what), r in zip(pairs, res.stdout.splitlines()):
            if r.startswith('bad'):
                _, xc, cc = r.split()
                findings.append('%s is %s, cast to %s' % (what, xc, cc))
            elif r == '?xml':
                findings.append('%s: class %s not found' % (what, x.split(',')[0]))
    for f in sorted(set(findings)):
        print(f)
    print('%d lookups, %d parent casts, %d findings' % (len(lookups), len(parents), len(set(findings))), file=sys.stderr)
    sys.exit(1 if findings else 0)


main()
