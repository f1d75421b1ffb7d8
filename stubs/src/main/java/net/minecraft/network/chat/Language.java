// Stand-in of Minecraft for this mod.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The English texts of every assets/NAMESPACE/lang/en_us.json on the class path. */
final class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Map<String, String> texts;

    static String format(String key, Object[] args) {
        String text = texts().get(key);
        if (text == null) return key;
        Matcher m = ARG.matcher(text);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index past the arguments gives an empty string here. The game drops the
                // formatting and shows the raw text instead.
                Object arg = i < args.length ? args[i] : "";
                value = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        return m.appendTail(sb).toString();
    }

    private static synchronized Map<String, String> texts() {
        if (texts != null) return texts;
        texts = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
                        for (Path file : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { read(r); }
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry e : jar.stream().filter(e -> e.getName().matches("assets/[^/]+/lang/en_us\\.json")).toList()) {
                        try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) { read(r); }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return texts;
    }

    private static void read(Reader reader) {
        Map<String, String> map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        if (map != null) texts.putAll(map);
    }
}
