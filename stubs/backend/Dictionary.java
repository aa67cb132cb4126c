// Stand-in for the app's backend, which is not available here: the read-only dictionary data.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Car brands and series, vendors, provinces and cities, occupations, hobbies, industries, trade,
 * pictorial and article categories, read once from backend-data.json (class path root, else
 * stubs/backend-data.json under the working directory). Each list returns fresh maps holding the
 * keys the app's parsers read.
 */
public final class Dictionary {

    private static JSONObject data;

    private static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("backend-data.json not readable", e);
            }
        }
        return data;
    }

    private static InputStream open() throws IOException {
        InputStream in = Dictionary.class.getResourceAsStream("/backend-data.json");
        if (in != null) return in;
        File f = new File("stubs/backend-data.json");
        if (!f.isFile()) throw new IOException("no backend-data.json on the class path nor at " + f.getAbsolutePath());
        return new FileInputStream(f);
    }

    private static List<Map<String, Object>> list(String key) {
        List<Map<String, Object>> l = new ArrayList<>();
        JSONArray a = data().getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(new LinkedHashMap<>(a.getJSONObject(i)));
        return l;
    }

    /**
     * {id, name}. The ids start at 4: the home grid lists the identity kinds 1..3 before the
     * occupations, and HomeSearchTask sends ids 1..3 as identityKind, larger ones as sortId.
     */
    public static List<Map<String, Object>> occupations() {
        return list("occupations");
    }

    public static Map<String, Object> occupation(int id) {
        return find(occupations(), "id", id);
    }

    /** {brandId, brandName, firstLetter, logo, makeId, makeName} */
    public static List<Map<String, Object>> brands() {
        List<Map<String, Object>> l = list("brands");
        for (Map<String, Object> b : l) {
            b.remove("series");
            Map<String, Object> v = vendor(((Number) b.get("makeId")).intValue());
            if (v != null) b.put("makeName", v.get("makeName"));
        }
        return l;
    }

    public static Map<String, Object> brand(int brandId) {
        return find(brands(), "brandId", brandId);
    }

    /** {carSeriesId, seriesName, brandId, brandName} of one brand. */
    public static List<Map<String, Object>> series(int brandId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> b : list("brands")) {
            if (((Number) b.get("brandId")).intValue() != brandId) continue;
            JSONArray a = (JSONArray) b.get("series");
            for (int i = 0; i < a.size(); i++) {
                Map<String, Object> s = new LinkedHashMap<>(a.getJSONObject(i));
                s.put("brandId", brandId);
                s.put("brandName", b.get("brandName"));
                l.add(s);
            }
        }
        return l;
    }

    /** One series with its brand, or null. */
    public static Map<String, Object> seriesById(int carSeriesId) {
        for (Map<String, Object> b : list("brands")) {
            Map<String, Object> s = find(series(((Number) b.get("brandId")).intValue()), "carSeriesId", carSeriesId);
            if (s != null) return s;
        }
        return null;
    }

    /** {carSeriesId, carLevel, priceRangeId} of one series (the review filters), or null. */
    public static Map<String, Object> seriesClass(int carSeriesId) {
        return find(list("seriesClasses"), "carSeriesId", carSeriesId);
    }

    /** {makeId, makeName, firstLetter} */
    public static List<Map<String, Object>> vendors() {
        return list("vendors");
    }

    public static Map<String, Object> vendor(int makeId) {
        return find(vendors(), "makeId", makeId);
    }

    /** {id, name} */
    public static List<Map<String, Object>> provinces() {
        List<Map<String, Object>> l = list("provinces");
        for (Map<String, Object> p : l) p.remove("cities");
        return l;
    }

    /** {id, name, cityCode} of one province. */
    public static List<Map<String, Object>> cities(int provinceId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : list("provinces")) {
            if (((Number) p.get("id")).intValue() != provinceId) continue;
            JSONArray a = (JSONArray) p.get("cities");
            for (int i = 0; i < a.size(); i++) l.add(new LinkedHashMap<>(a.getJSONObject(i)));
        }
        return l;
    }

    /** {optionValue, optionText, extValue} (HobbyVO) */
    public static List<Map<String, Object>> hobbies() {
        return list("hobbies");
    }

    /** {id, name} (bound to GroupRoomVO by the group-type picker) */
    public static List<Map<String, Object>> industries() {
        return list("industries");
    }

    /** {id, name} (JiaoyiTypeVo) */
    public static List<Map<String, Object>> tradeSorts() {
        return list("tradeSorts");
    }

    /** {optionValue, optionText, extValue} (PictorialVo) */
    public static List<Map<String, Object>> pictorialSorts() {
        return list("pictorialSorts");
    }

    /** {optionValue, optionText}: the expert articles' categories (bound to Niuyu) */
    public static List<Map<String, Object>> infoSorts() {
        return list("infoSorts");
    }

    public static Map<String, Object> infoSort(int id) {
        return find(infoSorts(), "optionValue", id);
    }

    /** Groups items by their first letter ("A".."Z", in order), the shape the letter pickers read. */
    public static Map<String, List<Map<String, Object>>> byLetter(List<Map<String, Object>> items) {
        Map<String, List<Map<String, Object>>> m = new TreeMap<>();
        for (Map<String, Object> it : items) {
            String letter = String.valueOf(it.get("firstLetter"));
            m.computeIfAbsent(letter, k -> new ArrayList<>()).add(it);
        }
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String key, int id) {
        for (Map<String, Object> m : l) {
            Object v = m.get(key);
            if (v instanceof Number && ((Number) v).intValue() == id) return m;
        }
        return null;
    }

    private Dictionary() {
    }
}
