#!/usr/bin/env python3
"""Moves the anim resources of an aapt-built apk to type id 0x01, where R.java has them.

aapt v1 insists that type 0x01 is attr, so res/values/public.xml pins anim at the unused type id
0x0e; this swaps the two type ids in resources.arsc: the names in the type-string pool and the id
byte of every type-spec and type chunk. No compiled XML may reference an anim.
Usage: move_anim_type.py APK
"""
import struct, sys, zipfile

ANIM, ATTR = 0x0E, 0x01


def swap_types(arsc):
    arsc = bytearray(arsc)
    table_header = struct.unpack_from("<H", arsc, 2)[0]
    pos = table_header
    while pos < len(arsc):
        kind, header, size = struct.unpack_from("<HHI", arsc, pos)
        if kind == 0x0200:  # package
            type_strings = struct.unpack_from("<I", arsc, pos + 12 + 256)[0]
            pool = pos + type_strings
            offsets = pool + struct.unpack_from("<H", arsc, pool + 2)[0]
            first = offsets + 4 * (ATTR - 1)
            second = offsets + 4 * (ANIM - 1)
            arsc[first:first + 4], arsc[second:second + 4] = arsc[second:second + 4], arsc[first:first + 4]
            chunk = pos + header
            while chunk < pos + size:
                ckind, _, csize = struct.unpack_from("<HHI", arsc, chunk)
                if ckind in (0x0201, 0x0202) and arsc[chunk + 8] in (ANIM, ATTR):
                    arsc[chunk + 8] = ANIM + ATTR - arsc[chunk + 8]
                chunk += csize
        pos += size
    return bytes(arsc)


def main(apk):
    with zipfile.ZipFile(apk) as source:
        entries = [(info, source.read(info)) for info in source.infolist()]
    with zipfile.ZipFile(apk, "w") as target:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = swap_types(data)
            target.writestr(info, data)


if __name__ == "__main__":
    main(sys.argv[1])
