/*
 * Builds request addresses for the deal service API. Each public method fills a sorted map with
 * its parameters plus the fixed v and platform pair, appends buildQueryString's output to the
 * endpoint path and passes the result to logUrl before returning it. Because the map is a TreeMap,
 * parameters always appear in key order, whatever order they are put in, so the same inputs always
 * yield the same string. The news and search variants share private builders that differ only in
 * the type code passed in.
 */
package com.welrozo.shihuohd.imageloader;

import com.welrozo.shihuohd.data.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class ApiUrls {
    /**
     * Endpoints without their own parameters, such as this one, produce just platform and v, in
     * that alphabetical order.
     */
    public static String getAllMenusUrl() {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getAllMenus?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * Reads AppConfig.deviceId, so AppUtils.initDeviceId must run first; a null id would reach
     * URLEncoder.encode, which does not accept null.
     */
    public static String saveUserInfoUrl(String pushSwitch) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("clientCode", AppConfig.deviceId);
        hashMap.put("pushSwitch", pushSwitch);
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/saveUserInfo?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * Find news share the news builder with type 2, while buildYouhuiNewsPageUrl passes type 0.
     */
    public static String buildFindNewsUrl(String r, int page) {
        return buildNewsUrl("2", r, page);
    }

    public static String getDetailByIdUrl(String type, String id) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("type", type);
        hashMap.put("id", id);
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getDetailById?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * A null or empty r is left out instead of being sent blank; for type 0, no r and page 3 the
     * query is page=3&pagesize=12&platform=androidHD&type=0&v=1.0.0, and a given r sorts between
     * platform and type.
     */
    private static String buildNewsUrl(String type, String r, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("type", type);
        if ((r != null) && (!r.equals(""))) {
            hashMap.put("r", r);
        }
        hashMap.put("page", page + "");
        // Page size is fixed at 12 items for every paged request in this class.
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getYouhuiNews?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    // 按键的顺序拼接成 key=value&... 形式，值做UTF-8编码
    private static String buildQueryString(SortedMap<String, String> data) {

        StringBuilder sb = new StringBuilder();
        Set set = data.keySet();
        Iterator i = set.iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            sb.append(key).append("=");
            try {
                // UTF-8 is always supported, so the catch is not expected to run; a null value is
                // not caught and propagates out of the encoder.
                sb.append(URLEncoder.encode(data.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
            sb.append("&");
        }
        // Drops the final &, which requires at least one entry; every caller adds v and platform,
        // so platform=androidHD&v=1.0.0& becomes platform=androidHD&v=1.0.0.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    public static String getAppVersionUrl() {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getAppVersion?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    public static String buildYouhuiNewsPageUrl(String r, int page) {
        return buildNewsUrl("0", r, page);
    }

    /**
     * Searches by keyword w within a type code, 2 for find and 0 for youhui as chosen by the two
     * public wrappers; the keyword must not be null because it goes through the encoder.
     */
    private static String buildSearchYouhuiUrl(String keyword, String type, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("w", keyword);
        hashMap.put("type", type);
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/searchYouhui?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    // 只拼出日志文本，并不输出
    private static void logUrl(String url) {
        new StringBuilder("url=").append(url).toString();
    }

    public static String getOthersGrouponUrl() {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getOthersGroupon?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * Same layout as the news builder but without a type key, and r is again omitted when blank.
     */
    public static String getFindDataUrl(String r, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        if ((r != null) && (!r.equals(""))) {
            hashMap.put("r", r);
        }
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getFindData?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    public static String getGrouponBrandUrl() {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getGrouponBrand?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * brandId is optional: without it the request carries only paging and the fixed pair, and with
     * it brand_id sorts first in the query.
     */
    public static String getGrouponUrl(String brandId, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        if ((brandId != null) && (!brandId.equals(""))) {
            hashMap.put("brand_id", brandId);
        }
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getGroupon?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    public static String getPadDingtongUrl() {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getPadDingtong?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    /**
     * Unlike buildSearchYouhuiFindUrl, this calls a separate find-search endpoint and sends no
     * type.
     */
    public static String buildSearchFindUrl(String keyword, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        hashMap.put("w", keyword);
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/searchFind?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }

    public static String buildSearchYouhuiFindUrl(String keyword, int page) {
        return buildSearchYouhuiUrl(keyword, "2", page);
    }

    public static String buildSearchYouhuiNewsUrl(String keyword, int page) {
        return buildSearchYouhuiUrl(keyword, "0", page);
    }

    public static String getCollectionsUrl(String name, int page) {
        SortedMap<String, String> hashMap = new TreeMap<String, String>();
        // Concatenating with an empty string turns a null name into the text null rather than
        // passing null to the encoder.
        hashMap.put("name", "" + name);
        hashMap.put("page", page + "");
        hashMap.put("pagesize", "12");
        hashMap.put("v", "1.0.0");
        hashMap.put("platform", "androidHD");
        String url = String.valueOf("http://www.deal-guide.example/app/getCollections?") + buildQueryString(hashMap);
        logUrl(url);
        return url;
    }
}
