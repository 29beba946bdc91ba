package app.tango.protection;

import java.util.List;

public final class PageEntry {
    private static int lastIndex = 0;
    private static int state = 1;

    private final List<ChildItem> children;
    private final Page page;
    private final Source source;

    public PageEntry(List<ChildItem> children, Page page, Source source) {
        this.children = children;
        this.page = page;
        this.source = source;
    }

    public final List<ChildItem> getChildren() {
        int current = PageEntry.state;
        int i = current & 0xd;
        int i1 = current ^ 0xd | i;
        int i2 = (i & i1) + (i | i1);
        lastIndex = i2 % 128;
        List<ChildItem> children;
        if ((i2 % 2 != 0 ? 55 : 2) != 55) {
            children = this.children;
        } else {
            children = this.children;
            int i3 = 95 / 0;
        }
        current += 34;
        int i3 = current - 1;
        lastIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 7 : 78) == 7) {
            ((Object) null).hashCode();
            throw null;
        }
        return children;
    }

    public final Page getPage() {
        int current = PageEntry.state;
        int i = current + 87;
        lastIndex = i % 128;
        Page page;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            page = this.page;
            int i1 = 68 / 0;
        } else {
            page = this.page;
        }
        int i1 = current & 0x5d;
        int i2 = ((current | 0x5d) & ~i1) - ~(i1 << 1) - 1;
        lastIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 2 : 69) == 2) {
            ((Object) null).hashCode();
            throw null;
        }
        return page;
    }

    public final Source getSource() {
        int i = state + 109 - 1 - 0 - 1;
        int i1 = lastIndex = i % 128;
        int i2 = i % 2;
        Source source = this.source;
        int i3 = i1 + 2 - 1;
        state = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return source;
        }
        int i4 = 30 / 0;
        return source;
    }
}
