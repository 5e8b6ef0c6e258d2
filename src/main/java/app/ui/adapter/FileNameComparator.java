package app.ui.adapter;

import d.p.b.j;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, ignoring case. "a.zip" and "A.zip" compare equal; "b.zip" sorts after
 * "A.zip".
 */
public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();
    @Override
    public final int compare(Object t, Object t2) {
        File file = (File) t;
        File file2 = (File) t2;
        String name = file.getName();
        j.d(name, "o1.name");
        String name2 = file2.getName();
        j.d(name2, "o2.name");
        j.e(name, "$this$compareTo");
        j.e(name2, "other");
        return name.compareToIgnoreCase(name2);
    }
}
