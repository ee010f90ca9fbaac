#!/usr/bin/env python3
"""The layout half of the data binding compiler, for aapt v1: rewrites in place every
res/layout*/X.xml whose root is <layout> into the plain layout that gets linked.

- <data> is dropped and the view under <layout> becomes the root (the xmlns declarations move
  to it).
- Tags, numbered in document order from 0, are what ViewDataBinding.mapBindings reads: the root
  gets "<dir>/X_0" (dir is layout or layout-land, ...); under a <merge> root, each top-level
  view gets "<dir>/X_N"; every other view that carries a binding expression gets "binding_N".
- Binding expressions (attribute values "@{...}" and "@={...}") are removed; the *BindingImpl
  classes carry them as code. Views bound only by id keep their ids and are found through
  sViewsWithIds.
Usage: strip-layouts.py <res dir>
"""
import os
import re
import sys
from xml.dom import minidom

EXPR = re.compile(r'^\s*@=?\{.*\}\s*$', re.S)


def has_expression(el):
    return any(EXPR.match(a.value) for a in el.attributes.values())


def drop_expressions(el):
    for name in [a.name for a in el.attributes.values() if EXPR.match(a.value)]:
        el.removeAttribute(name)


def elements(node):
    return [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE]


def strip(path, tag_prefix):
    doc = minidom.parse(path)
    layout = doc.documentElement
    if layout.tagName != 'layout':
        return False
    for data in [e for e in elements(layout) if e.tagName == 'data']:
        layout.removeChild(data)
    views = elements(layout)
    if len(views) != 1:
        sys.exit('%s: <layout> must hold one root view' % path)
    root = views[0]
    for name, value in layout.attributes.items():
        if name.startswith('xmlns') and not root.hasAttribute(name):
            root.setAttribute(name, value)
    index = [0]

    def tag(el, text):
        drop_expressions(el)
        el.setAttribute('android:tag', text % index[0])
        index[0] += 1

    def walk(el):
        for child in elements(el):
            if has_expression(child):
                if child.tagName == 'include':
                    sys.exit('%s: expressions on <include> are not handled' % path)
                tag(child, 'binding_%d')
            walk(child)

    if root.tagName == 'merge':
        drop_expressions(root)
        for child in elements(root):
            tag(child, tag_prefix + '_%d')
            walk(child)
    else:
        tag(root, tag_prefix + '_%d')
        walk(root)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n')
        f.write(root.toxml())
        f.write('\n')
    return True


def main(res):
    count = 0
    for d in sorted(os.listdir(res)):
        if not (d == 'layout' or d.startswith('layout-')):
            continue
        for f in sorted(os.listdir(os.path.join(res, d))):
            if f.endswith('.xml') and strip(os.path.join(res, d, f), '%s/%s' % (d, f[:-4])):
                count += 1
    print('strip-layouts: %d data binding layouts' % count)


if __name__ == '__main__':
    main(sys.argv[1])
