# Placeholders for the resources the code names by number, where the number's type byte can carry
# the kind of value the call reads (README, Resources). Rewrites res/values/raw_ids.xml and the
# raw_ pins in public.xml (layout pins are kept). Run after a build (it reads target's R.java).
import re,os,collections,zlib
import os as _os
ROOT=_os.path.dirname(_os.path.dirname(_os.path.abspath(__file__)))+'/'
# numbers whose resource the code's use shows by name (pinned under that name)
NAMED={0x7f030036:('array','profile_own_2016_titile_array')}
NAMED.update({k:('array','raw_%08x'%k) for k in range(0x7f030038,0x7f030049)})  # chat menus (values/chat_arrays.xml)
# strings a screen can't do without (a dialog hides a button whose text is empty): the bind-phone
# prompt of loginB.bindphone.BindPhoneUtils and setting.alipay.VerifyUserModel
TEXT={0x7f100193:'绑定手机号后才能继续，现在去绑定吗？',0x7f100281:'去绑定',0x7f100287:'取消'}
RES=ROOT+'src/main/res/values/'
# and the words written in raw_ids.xml since, from their use (dialogs' messages and buttons, notices of checks)
TEXT.update({int(h,16):t for h,t in re.findall(r'<(?:string|item type="integer") name="raw_([0-9a-f]{8})"(?: format="string")?>([^<]+)<',open(RES+'raw_ids.xml').read())})
# our type at each type byte (color pinned to 0x06 here; integer moves)
TYPE={0x01:'attr',0x02:'drawable',0x03:'array',0x04:'xml',0x06:'color',0x07:'dimen',0x08:'bool',0x09:'id',
      0x0a:'integer',0x0b:'layout',0x0c:'menu',0x0e:'fraction',0x0f:'raw',0x10:'string',0x11:'style'}
KIND={}
for m in ('getColor','setTextColor','setBackgroundColor','getColorStateList','setColor','parseColor','setDividerColor','setTextColorResource'): KIND[m]='color'
for m in ('setImageResource','getDrawable','setBackgroundResource','setImageDrawable','setCompoundDrawablesWithIntrinsicBounds','setButtonDrawable','setSelector','decodeResource','setIcon','setSmallIcon'): KIND[m]='drawable'
for m in ('getString','setText','showToast','setPositiveButton','setNegativeButton','setMessage','setTitle','showToastById','setHint','getText','makeText','showToastWithResStr'): KIND[m]='string'
for m in ('getStringArray','getTextArray','getIntArray','obtainTypedArray'): KIND[m]='array'
for m in ('getDimension','getDimensionPixelSize','getDimensionPixelOffset','getDimensionPixel'): KIND[m]='dimension'
for m in ('findViewById','ViewMapping','OnClick','addRule','getView'): KIND[m]='id'
for m in ('TextAppearanceSpan','setTextAppearance','setWindowAnimations','setTheme','super','create'): pass
pat=re.compile(r'(\w+)\s*\(\s*(?:[\w.()]+\s*,\s*)*?(21[34]\d{7})\b')
use=collections.defaultdict(collections.Counter)
for root in ('src/main/java','002_wxapi/src/main/java'):
    for dp,_,fs in os.walk(ROOT+root):
        for f in fs:
            if f.endswith('.java'):
                text=open(os.path.join(dp,f),errors='replace').read()
                for m in pat.finditer(text):
                    use[int(m.group(2))][m.group(1)]+=1
                for x in re.findall(r'\b(21[34]\d{7})\b',text):
                    use[int(x)]
rj=open(ROOT+'target/generated-sources/r/com/meltavex/mini/android/R.java').read()
pub=open(RES+'public.xml').read()
have=set(int(v,16) for n,v in re.findall(r'int (\w+)=0x(7f[0-9a-f]{6})',rj) if not n.startswith('raw_'))
pinned=set(int(x,16) for n,x in re.findall(r'name="(\w+)" id="0x(7f[0-9a-f]{6})"',pub) if not n.startswith('raw_'))
bitmap=set()
for root in ('src/main/java','002_wxapi/src/main/java'):
    for dp,_,fs in os.walk(ROOT+root):
        for f in fs:
            if f.endswith('.java'):
                for l in open(os.path.join(dp,f),errors='replace'):
                    if 'BitmapDrawable' in l or 'decodeResource' in l:
                        bitmap.update(int(x) for x in re.findall(r'\b(21[34]\d{7})\b',l))
ents=[]; skipped=collections.Counter()
for i,c in sorted(use.items()):
    if (i>>24)!=0x7f: continue
    t=(i>>16)&0xff; ours=TYPE.get(t)
    kinds=collections.Counter()
    for m,n in c.items():
        if m in KIND: kinds[KIND[m]]+=n
    if not kinds:
        d={'string':'string','dimen':'dimension','color':'color','bool':'drawable','id':'id','fraction':'id','array':'array'}.get(ours)
        if d: kinds[d]=1
    if not kinds or ours is None: skipped[(t,'nokind' if not kinds else 'notype')]+=1; continue
    k=kinds.most_common(1)[0][0]
    natural={'color':'color','dimen':'dimension','string':'string','id':'id','bool':'drawable','array':'array'}.get(ours)
    if natural in kinds: k=natural
    if i in pinned: continue
    h='%08x'%i; name='raw_'+h
    col='#ff%06x'%(0x404040+(zlib.crc32(h.encode())&0x7f7f7f))
    if k=='id':
        if ours=='id': ents.append((ours,name,'<item type="id" name="%s" />'%name))
        elif ours in ('bool','fraction','color','string','dimen'):
            v={'bool':'false','fraction':'1%','color':col,'string':'','dimen':'0dp'}[ours]
            ents.append((ours,name,'<item type="%s" name="%s">%s</item>'%(ours,name,v)))
        else: skipped[(t,k)]+=1; continue
    elif k=='drawable' and ours in ('bool','fraction','id','string','dimen'):
        ents.append((ours,name,'<item type="%s" name="%s">@drawable/raw_bitmap_placeholder_%d</item>'%(ours,name,zlib.crc32(h.encode())%8)))
    elif k=='color' or k=='drawable':
        if ours in ('color','bool','fraction','id','string','dimen'): ents.append((ours,name,'<item type="%s" name="%s" format="color">%s</item>'%(ours,name,col)))
        else: skipped[(t,k)]+=1; continue
    elif k=='string':
        if ours=='string': ents.append((ours,name,'<string name="%s">%s</string>'%(name,TEXT.get(i,''))))
        elif ours in ('integer','color','bool','fraction','dimen'): ents.append((ours,name,'<item type="%s" name="%s" format="string">%s</item>'%(ours,name,TEXT.get(i,''))))
        else: skipped[(t,k)]+=1; continue
    elif k=='array':
        if ours!='array': skipped[(t,k)]+=1; continue
        if i in NAMED: continue
        ents.append((ours,name,'<string-array name="%s" />'%name))
    elif k=='dimension':
        if ours=='dimen': ents.append((ours,name,'<dimen name="%s">0dp</dimen>'%name))
        else: skipped[(t,k)]+=1; continue
    else: skipped[(t,k)]+=1; continue
print('placeholders',len(ents)); print('by type',collections.Counter(e[0] for e in ents)); print('skipped',skipped)
# write: drop old raw entries, re-add
pub=re.sub(r'    <public type="(?!layout)\w+" name="raw_[0-9a-f]{8}" id="0x[0-9a-f]{8}" />\n','',pub)
pub=pub.replace('</resources>',''.join('    <public type="%s" name="%s" id="0x%s" />\n'%(t,n,n[4:]) for t,n,_ in ents)+'</resources>')
pub=re.sub(r'    <public type="\w+" name="\w+" id="0x(%s)" />\n'%'|'.join('%08x'%i for i in NAMED),'',pub)
pub=pub.replace('</resources>',''.join('    <public type="%s" name="%s" id="0x%08x" />\n'%(t,n,i) for i,(t,n) in NAMED.items())+'</resources>')
open(RES+'public.xml','w').write(pub)
open(RES+'raw_ids.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Plain placeholders for resources that the code names only by number (the numbers stay in the code and\n     are pinned in public.xml; each name says its number). Where the number\'s type byte is another\n     type here than the value the code reads, the entry holds that value under the type the number\n     belongs to: a colour for an image or background (a solid colour drawable), text for a string. -->\n<resources>\n'+''.join('    %s\n'%x for _,_,x in ents)+'</resources>\n')
