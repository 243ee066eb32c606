#!/usr/bin/env python3
"""Moves the anim resource type from type id FROM to type id 0x01 after aapt has run.

The code holds anim ids as numbers 0x7f01xxxx. aapt1 only lets attr take type 0x01 ("First type is
not attr!"), so res/values/public.xml pins the anims at 0x7fFFxxxx (same entry numbers, FROM being
the type id given on the command line) and this step renumbers that type to 0x01:
  - resources.arsc: the anim typeSpec/type chunks get id 1, the type-name pool swaps names 1 and FROM
    (index 0 holds aapt's "<empty>" for the free id 1), and every reference 0x7fFFxxxx in the
    resource values becomes 0x7f01xxxx;
  - every compiled XML file in the apk: attribute values that reference 0x7fFFxxxx;
  - the generated R.java files: 0x7fFF -> 0x7f01.
Usage: anim-type.py FROM_HEX resources.ap_ R_SOURCE_DIR
"""
import os
import struct
import sys
import zipfile

REF_TYPES = (0x01, 0x07)  # TYPE_REFERENCE, TYPE_DYNAMIC_REFERENCE


def fix_value(buf, pos, old, new):
    """Res_value at pos: size(2) res0(1) dataType(1) data(4)."""
    if buf[pos + 3] in REF_TYPES:
        data = struct.unpack_from('<I', buf, pos + 4)[0]
        if data >> 16 == old:
            struct.pack_into('<I', buf, pos + 4, (new << 16) | (data & 0xffff))


def fix_arsc(buf, old_type, old, new):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chs, csize, old_type, old, new)
        off += csize


def fix_package(buf, pkg, phs, psize, old_type, old, new):
    type_strings = pkg + struct.unpack_from('<I', buf, pkg + 12 + 256)[0]
    hs = struct.unpack_from('<H', buf, type_strings + 2)[0]
    # swap the string offsets of names at index 0 (type 1) and old_type - 1
    a, b = type_strings + hs, type_strings + hs + 4 * (old_type - 1)
    oa, ob = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, ob)
    struct.pack_into('<I', buf, b, oa)
    off = pkg + phs
    while off < pkg + psize:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202) and buf[off + 8] == old_type:
            buf[off + 8] = 1
        if ctype == 0x0201:
            fix_type(buf, off, chs, old, new)
        off += csize


def fix_type(buf, t, ths, old, new):
    count, start = struct.unpack_from('<II', buf, t + 12)
    for i in range(count):
        eo = struct.unpack_from('<I', buf, t + ths + 4 * i)[0]
        if eo == 0xffffffff:
            continue
        e = t + start + eo
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:  # FLAG_COMPLEX: map entry
            parent, n = struct.unpack_from('<II', buf, e + 8)
            if parent >> 16 == old:
                struct.pack_into('<I', buf, e + 8, (new << 16) | (parent & 0xffff))
            m = e + esize
            for _ in range(n):
                fix_value(buf, m + 4, old, new)
                m += 12
        else:
            fix_value(buf, e + esize, old, new)


def fix_xml(buf, old, new):
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return False
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0102:  # start element
            ext = off + chs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12, old, new)
        off += csize
    return True


def main():
    old_type = int(sys.argv[1], 16)
    apk, rdir = sys.argv[2], sys.argv[3]
    old, new = 0x7f00 | old_type, 0x7f01
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(data, old_type, old, new)
            elif info.filename.endswith('.xml'):
                fix_xml(data, old, new)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    old_text, new_text = '0x%04x' % old, '0x%04x' % new
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f)
                with open(p) as fh:
                    src = fh.read()
                with open(p, 'w') as fh:
                    fh.write(src.replace(old_text, new_text))


if __name__ == '__main__':
    main()
