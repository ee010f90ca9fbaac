#!/usr/bin/env python3
"""aapt v1 insists that 'attr' is resource type 1, while the committed R.java (written by aapt2) has
'anim' as type 0x01 and 'attr' as type 0x04. public.xml therefore pins attr to 0x7f01.... and anim to
0x7f04...., and this step swaps the two type ids back everywhere in the linked output: resources.arsc
(type/typeSpec ids, the package's type-name pool, references in values and bags) and every binary XML
file (resource maps and typed attribute values), plus R.txt.
usage: swap-types.py RESOURCES_AP_ R_TXT"""
import struct, sys, zipfile, shutil, re

A, B = 0x01, 0x04          # app package type ids to swap
REF_TYPES = (0x01, 0x02, 0x07, 0x08)   # reference, attribute, dynamic reference, dynamic attribute

def swap_id(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t == A: return (v & 0xff00ffff) | (B << 16)
        if t == B: return (v & 0xff00ffff) | (A << 16)
    return v

def fix_u32(buf, off):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(v))

def fix_value(buf, off):   # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES: fix_u32(buf, off + 4)

def fix_xml(buf):
    typ, hsz, size = struct.unpack_from('<HHI', buf, 0)
    if typ != 0x0003: return False
    off = hsz
    while off < size:
        ct, ch, cs = struct.unpack_from('<HHI', buf, off)
        if ct == 0x0180:                                  # resource map
            for p in range(off + ch, off + cs, 4): fix_u32(buf, p)
        elif ct == 0x0102:                                # start element
            ext = off + ch
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ct == 0x0104:                                # CDATA
            fix_value(buf, off + ch + 4)
        off += cs
    return True

def fix_pool_swap(buf, off, i, j):
    hsz = struct.unpack_from('<H', buf, off + 2)[0]
    a, b = off + hsz + 4 * i, off + hsz + 4 * j
    va, vb = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, vb); struct.pack_into('<I', buf, b, va)

def fix_type(buf, off, ch, cs):
    tid = buf[off + 8]
    buf[off + 8] = B if tid == A else A if tid == B else tid
    flags = buf[off + 9]
    count, estart = struct.unpack_from('<II', buf, off + 12)
    if flags & 0x01:                                      # sparse: (u16 idx, u16 offset/4)
        offs = [struct.unpack_from('<H', buf, off + ch + 4 * k + 2)[0] * 4 for k in range(count)]
    else:
        offs = [struct.unpack_from('<I', buf, off + ch + 4 * k)[0] for k in range(count)]
    for eo in offs:
        if eo == 0xffffffff: continue
        e = off + estart + eo
        esz, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:                               # complex: parent, count, maps
            fix_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            for k in range(n):
                m = e + esz + 12 * k
                fix_u32(buf, m); fix_value(buf, m + 4)
        else:
            fix_value(buf, e + esz)

def fix_arsc(buf):
    typ, hsz, size = struct.unpack_from('<HHI', buf, 0)
    off = hsz
    while off < size:
        ct, ch, cs = struct.unpack_from('<HHI', buf, off)
        if ct == 0x0200:
            pid = struct.unpack_from('<I', buf, off + 8)[0]
            type_strings = struct.unpack_from('<I', buf, off + 268)[0]
            if pid == 0x7f: fix_pool_swap(buf, off + type_strings, A - 1, B - 1)
            p = off + ch
            while p < off + cs:
                pt, ph, ps = struct.unpack_from('<HHI', buf, p)
                if pid == 0x7f and pt == 0x0202:
                    tid = buf[p + 8]; buf[p + 8] = B if tid == A else A if tid == B else tid
                elif pt == 0x0201:
                    if pid == 0x7f: fix_type(buf, p, ph, ps)
                p += ps
        off += cs

def main(ap, rtxt):
    tmp = ap + '.tmp'
    with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc': fix_arsc(data)
            elif info.filename.endswith('.xml'): fix_xml(data)
            zout.writestr(info, bytes(data))
    shutil.move(tmp, ap)
    t = open(rtxt).read()
    t = re.sub(r'0x7f0([14])', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1'), t)
    open(rtxt, 'w').write(t)

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
