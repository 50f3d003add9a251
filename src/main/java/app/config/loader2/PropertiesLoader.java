/*
 * A minimal ini parser that keeps every section as a Properties object in a static map, keyed by
 * section name. load must run first, because it creates that map, and then getValue reads from it.
 * Both fields are static, so each load replaces what an earlier load parsed.
 */
package app.config.loader2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * 外置一个简单的ini配置加载的类
 */
public class PropertiesLoader {
    public static HashMap<String, Properties> sections;
    /**
     * load does not reset this field, so on a second load any key lines before the first header go
     * into the previous file's last section.
     */
    public static Properties currentSection;

    /**
     * 解析ini的每一行数据
     *
     * @param line ini中的一行数据
     */
    public static void parseLine(String line) {
        line = line.trim();
        if (line.matches(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
            String sectionName = line.replaceFirst(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 143));
            // A repeated section name replaces the earlier section with a new, empty one.
            currentSection = new Properties();
            sections.put(sectionName, currentSection);
        } else if (line.matches(HexDecryptUtils.decrypt(new byte[]{}, 0)) && currentSection != null) {
            // Splits at the first '=', so "url = a=b" gives key "url" and value "a=b". A line with
            // no '=' makes substring throw. A later duplicate key overwrites the earlier value.
            int i = line.indexOf(61);
            String key = line.substring(0, i).trim();
            String value = line.substring(i + 1).trim();
            currentSection.put(key, value);
        }
    }

    /**
     * 获取对应字段的数据
     *
     * @param name    字段名
     * @param section 对应section
     */
    public static String getValue(String name, String section) {
        // Throws NullPointerException if load has not run yet, because sections is still null.
        if (!sections.containsKey(section)) {
            return null;
        }
        Properties props = (Properties)sections.get(section);
        if (!props.containsKey(name)) {
            return null;
        }

        props = (Properties)sections.get(section);
        // Present values are returned as non-null strings.
        return String.valueOf(props.get(name));
    }

    /**
     * 加载ini配置文件
     *
     * @param iniFile ini文件
     */
    public static void load(File iniFile) throws IOException {
        sections = new HashMap<>();
        FileInputStream stream = new FileInputStream(iniFile);
        InputStreamReader streamReader = new InputStreamReader(stream);
        BufferedReader bufferedReader = new BufferedReader(streamReader);

        String line;
        // Lines are decoded with the platform default charset and parsed one at a time, in file
        // order.
        while ((line = bufferedReader.readLine()) != null) {
            parseLine(line);
        }
        stream.close();
    }
}
