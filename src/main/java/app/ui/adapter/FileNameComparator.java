/*
 * Orders files by name ignoring case, e.g. "apk" sorts before "Backup" because 'a' precedes 'b';
 * it is stateless, so the one INSTANCE can be shared.
 */
package app.ui.adapter;


import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();
    @Override
    public final int compare(File file, File file2) {
        String name = file.getName();
        String name2 = file2.getName();
        return name.compareToIgnoreCase(name2);
    }
}
