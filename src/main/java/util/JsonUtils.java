/*
 * Static wrappers over fastjson that parse a JSON string into one bean or a list of beans, or read
 * one string field from a top-level object.
 */
package util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON与JavaBean互转
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * 取json对象中key对应的字符串，json为空时返回null
     */
    public static String getString(String key, String json) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? null : object.getString(key);
    }
}
