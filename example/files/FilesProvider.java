package files;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;
import oracle.ide.searchbar.Strings;

/**
 * The example extension's provider: the files under the working folder whose names contain the
 * search text, ignoring case.
 */
public class FilesProvider extends Provider<Path> {

    @Override
    public void search(String text, ResultContext context) {
        // Lower-cased once with Locale.ROOT, so the match ignores case the same way whatever the
        // default locale is.
        String wanted = text.toLowerCase(Locale.ROOT);
        // The empty path made absolute is the process's working folder.
        Path root = Paths.get("").toAbsolutePath();
        // try-with-resources closes the walk's open folders, also when the loop stops early on
        // cancel.
        try (Stream<Path> paths = Files.walk(root)) {
            Iterator<Path> it = paths.iterator();
            // Checked before each entry, so a canceled search stops walking at once.
            while (it.hasNext() && !context.canceled()) {
                Path file = it.next();
                String name = file.getFileName().toString();
                if (Files.isRegularFile(file) && name.toLowerCase(Locale.ROOT).contains(wanted)) {
                    // the working folder first: pathToString leaves it out
                    List<String> folders = new ArrayList<String>();
                    folders.add(root.toString());
                    // For root/example/files/FilesProvider.java this adds "example" and "files",
                    // shown as "example → files".
                    for (Path p : root.relativize(file.getParent())) {
                        folders.add(p.toString());
                    }
                    context.add(new Result.ResultBuilder<Path>(this, file)
                        .displayText(name)
                        .displayLocation(Strings.pathToString(folders))
                        .build());
                }
            }
        } catch (IOException | UncheckedIOException e) {
            // an unreadable folder ends the search with what was found so far
        }
    }

    @Override
    public void open(Result<Path> result) {
        // Prints the file's absolute path, which SearchBarTest reads back from System.out.
        System.out.println(result.data());
    }
}
