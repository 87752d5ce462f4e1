// Stand-in for Minecraft's net.minecraft.locale.Language: en_us translations from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Language instance;
    private final Map<String, String> table;

    private Language(Map<String, String> table) { this.table = table; }

    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language(load());
        return instance;
    }

    public String m_6834_(String key) { return table.getOrDefault(key, key); }

    /** Fills %s and %n$s like the game's translatable text; a missing argument leaves the pattern as is. */
    public String format(String pattern, Object... args) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value;
            if (m.group(2).equals("%")) {
                value = "%";
            } else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                value = i >= 0 && i < args.length ? String.valueOf(args[i]) : m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        return m.appendTail(sb).toString();
    }

    private static Map<String, String> load() {
        Map<String, String> table = new HashMap<>();
        TreeSet<String> namespaces = new TreeSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Language.class.getClassLoader();
        try {
            for (Enumeration<URL> roots = cl.getResources("assets"); roots.hasMoreElements(); ) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    String[] dirs = new File(root.toURI()).list();
                    if (dirs != null) namespaces.addAll(java.util.List.of(dirs));
                } else if (root.getProtocol().equals("jar")) {
                    ((JarURLConnection) root.openConnection()).getJarFile().stream().map(e -> e.getName())
                            .filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).forEach(n -> namespaces.add(n.split("/")[1]));
                }
            }
            namespaces.remove("minecraft");
            namespaces.add("");
            for (String ns : namespaces) { // minecraft first, so mods override it
                String path = "assets/" + (ns.isEmpty() ? "minecraft" : ns) + "/lang/en_us.json";
                for (Enumeration<URL> files = cl.getResources(path); files.hasMoreElements(); ) {
                    try (InputStream in = files.nextElement().openStream()) {
                        parseFlatJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), table);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("Could not load translations", e);
        }
        return table;
    }

    /** Reads a flat JSON object of string values into the map. */
    static void parseFlatJson(String json, Map<String, String> out) {
        int[] pos = {json.indexOf('{') + 1};
        while (true) {
            skip(json, pos);
            if (pos[0] >= json.length() || json.charAt(pos[0]) == '}') return;
            String key = string(json, pos);
            skip(json, pos);
            pos[0]++; // ':'
            skip(json, pos);
            // Values are stored as read, whereas the game's loader also rewrites %d and %f
            // patterns to %s.
            out.put(key, string(json, pos));
            skip(json, pos);
            if (pos[0] < json.length() && json.charAt(pos[0]) == ',') pos[0]++;
        }
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    private static String string(String s, int[] pos) {
        if (s.charAt(pos[0]) != '"') throw new IllegalArgumentException("Expected a string at " + pos[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = pos[0] + 1; ; i++) {
            char c = s.charAt(i);
            if (c == '"') {
                pos[0] = i + 1;
                return sb.toString();
            }
            if (c == '\\') {
                c = s.charAt(++i);
                switch (c) {
                    case 'n' -> sb.append('\n');
                    case 't' -> sb.append('\t');
                    case 'r' -> sb.append('\r');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> {
                        sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    default -> sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
    }
}
