/*
 * Finds a JSON object or array inside a line of text, pretty-prints it into a list of lines, and
 * lets a viewer fold and unfold nested values and color keys and values. analyze and locateJson
 * work on raw text and report where the JSON sits, while tryParse builds a formatter only for text
 * that Gson accepts. An instance keeps one shared list, lines. getLines fills it, and
 * getExpandedLines and getFoldedLines replace entries in place. So getLines must run before any
 * line-indexed method, and every index refers to the list's current contents.
 */
package app.xmltext;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import util.GsonProvider;

import app.logview.FoldDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部分Json文本行格式化类，传入一个Json文本，分析文本中得有效Json，若存在则将有效Json文本进行格式化处理，并提供折叠展开、格式化内容获取等功能
 */
public class JsonLineFormatter implements FoldDelegate {

    //key颜色
    int keyColor = 0xff008888;
    //value颜色
    int valueColor = 0xff008800;

    //原始json数据
    String json;

    //处理json数据后换行的String格式便于显示
    LinkedList<String> lines = new LinkedList<>();

    //待格式化的json数据
    JsonLineFormatter(String json) {
        this.json = json;
    }


    //给出一段String分析其中的有效json及其位置
    public static class Fragment2 {
        /**
         * start and end both stay 0 until a span is recorded; end is exclusive, one past the
         * closing bracket.
         */
        public int start;
        public int end;

        /**
         * complete is set when the first span is recorded; hasConflict is set when a later
         * candidate also parses after a span already exists.
         */
        public boolean complete;
        public boolean hasConflict;

        public boolean isArray;
        public String json;

        /**
         * locateJson may overwrite this with an unescaped copy, so it can differ from the text
         * passed to analyze.
         */
        private String text;

        Fragment2(String text){
            this.text = text;
        }
    }

    public static Fragment2 analyze(String text) {
        Fragment2 fragment = new Fragment2(text);
        locateJson(fragment);
        return fragment;
    }


    //将String中的\/替换为/
    public static String unescapeSlashes(String input) {
        return input.replace("\\/", "/");
    }

    //尝试解析json
    @Nullable
    public static JsonLineFormatter tryParse(String json) {
        // Only text that begins with a bracket is tried, so leading spaces or any prefix gives
        // null without parsing.
        if (json.startsWith("[") || json.startsWith("{")) {
            try {
                JsonParser.parseString(json);
                return new JsonLineFormatter(json);
            } catch (JsonSyntaxException ignored) {

            }
        }
        return null;
    }

    private void colorTail(SpannableStringBuilder span) {
        int len = span.length();
        // The span covers the 14-character " ............ " marker that getStyledLine inserts: the
        // line ends with that marker plus 10 kept characters, so the marker runs from len-24 to
        // len-10.
        span.setSpan(new ForegroundColorSpan(0xffff0000), len - 24, len - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    //定位数据中的Json，结果（起始位置与Json）写入fragment
    private static void locateJson(Fragment2 f) {
        //先直接解析，未找到有效json时再去掉转义重试
        boolean v1 = false, v2 = false;
        //只分析长度大于6的json段
        int js = f.text.indexOf("{"), je = f.text.lastIndexOf("}") + 1;
        // The candidate runs from the first '{' to one past the last '}' and must be longer than 6
        // characters; {"a":1} (7) qualifies and {} does not.
        if (js >= 0 && je - js > 6) {
            v1 = true;
        }
        if (v1) {
            try {
                String mayBe = f.text.substring(js, je);
                JsonParser.parseString(mayBe);
                f.json = mayBe;
                f.isArray = false;
                // On the first success start equals end (both 0), so the span is recorded; any
                // later success only marks a conflict.
                if (f.start == f.end) {
                    f.complete = true;
                    f.start = js;
                    f.end = je;
                } else {
                    f.hasConflict = true;
                }
            } catch (Exception ignored) {
            }
        }
        boolean found = f.hasConflict || f.complete;
        int as = f.text.indexOf("["), ae = f.text.lastIndexOf("]") + 1;
        if (as >= 0 && ae - as > 6) {
            v2 = true;
        }
        // The array is tried when no object parsed or when '[' comes before '{', as in [{"a":1}].
        // If an object span is already recorded, a parsed array still replaces json and isArray,
        // but start and end stay at the object and hasConflict is set.
        if (v2 && (!found || as < js)) {
            try {
                String mayBe = f.text.substring(as, ae);
                JsonParser.parseString(mayBe);
                f.json = mayBe;
                if (f.start == f.end) {
                    f.complete = true;
                    f.start = as;
                    f.end = ae;
                } else {
                    f.hasConflict = true;
                }
                f.isArray = true;
            } catch (Exception ignored) {
            }
        }

        if (!f.hasConflict && !f.complete && (v1 || v2)) {
            // Retries once with \\ collapsed to \ and \" to "; recursion happens only when the
            // length changed, so a second pass over the same text cannot occur.
            String mayBe = f.text.replace("\\\\", "\\").replace("\\\"", "\"");
            if (mayBe.length() != f.text.length()) {
                f.text = mayBe;
                locateJson(f);
                // start and end are reset to the indices found before unescaping, so they point
                // into the original text while json and text hold the unescaped form.
                if (f.hasConflict || f.complete) {
                    if (f.isArray) {
                        f.start = as;
                        f.end = ae;
                    } else {
                        f.start = js;
                        f.end = je;
                    }
                }
            }
        }
    }


    /**
     * Pretty-prints an object or array with 4-space indent but keeps every nested object or array
     * on one line. Each nested value is swapped for the placeholder "$-$" before toString(4), then
     * its compact form is written back over the matching line. Text that is neither, or that fails
     * to parse, comes back as a one-element unmodifiable list.
     */
    private List<String> splitLines(String text) {
        String[] sv;
        JSONObject object;
        JSONArray array;
        List<String> arr = new ArrayList<>();
        try {
            if (text.startsWith("{")) {
                object = new JSONObject(text);
                Iterator<String> keys = object.keys();
                HashMap<String, Object> replacements = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    Object v = object.opt(key);
                    if (v.getClass() == JSONObject.class || v.getClass() == JSONArray.class) {
                        replacements.put(key, v);
                        object.put(key, "$-$");
                    }
                }
                text = object.toString(4);
                text = unescapeSlashes(text);

                sv = text.split("\n");

                for (int ic = 0; ic < sv.length; ic++) {
                    String s = sv[ic];
                    // Skips lines that are only a brace; otherwise the key is taken from the first
                    // quoted run, e.g. key a from     "a": "$-$",
                    if (s.trim().length() == 1) continue;
                    int is = s.indexOf("\"") + 1;
                    int ie = s.indexOf("\"", is);
                    String k = s.substring(is, ie);
                    Object o = replacements.get(k);
                    if (o != null) {
                        // Only the quoted placeholder is replaced, so a nested {"b":1} under key a
                        // turns the line into "a": {"b":1},
                        sv[ic] = s.replace("\"$-$\"", unescapeSlashes(String.valueOf(o)));
                    }
                }

                arr.addAll(Arrays.asList(sv));
                return arr;
            } else if (text.startsWith("[")) {
                array = new JSONArray(text);
                SparseArray<Object> sparseArray = new SparseArray<>();
                for (int c = 0; c < array.length(); c++) {
                    Object obj = array.get(c);
                    if (obj.getClass() == JSONObject.class || obj.getClass() == JSONArray.class) {
                        sparseArray.put(c, obj);
                        array.put(c, "$-$");
                    }
                }
                text = array.toString(4);
                text = unescapeSlashes(text);
                sv = text.split("\n");
                for (int c = 1; c < sv.length; c++) {
                    String s = sv[c];
                    Object o = sparseArray.get(c - 1);
                    if (o != null) {
                        sv[c] = s.replace("\"$-$\"", unescapeSlashes(String.valueOf(o)));
                    }
                }

                arr.addAll(Arrays.asList(sv));
                return arr;
            } else return Collections.unmodifiableList(Arrays.asList(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Collections.unmodifiableList(Arrays.asList(text));
    }



    //判断给定序号的行是否为已折叠的内容
    @Override
    public boolean isFoldable(int line) {
        // A line counts as foldable when its value part (from the first colon, unless the colon is
        // at index 0) is over 5 characters and ends in a closing bracket, with or without a comma.
        // For example, "a": {"b":1}, yields the value part : {"b":1}, (10 characters).
        String prop = lines.get(line).trim();
        if(prop.indexOf(":") > 0){
            prop = prop.substring(prop.indexOf(":"));
        }
        return prop.length() > 5 && (prop.endsWith("]") || prop.endsWith("}") ||  prop.endsWith("],") || prop.endsWith("},"));
    }

    //判断给定序号是否展开
    @Override
    public boolean isExpanded(int line) {
        // A line ending in an opening bracket starts an already expanded block.
        String prop = lines.get(line).trim();
        return prop.endsWith("{") || prop.endsWith("[");
    }

    //给定行号获取到展开行
    @Override
    public List<String> getExpandedLines(int line) {
        try {
            String tip = lines.get(line);
            String tip_ = tip.trim();

            // Expands a collapsed value in place; an empty {} or [] is left as it is, and any
            // parse error is printed with the list left unchanged.
            if(tip_.endsWith("}")||tip_.endsWith("},")) {
                int index;
                String value;
                String indent;
                String end;
                //计算多余占位长度
                index = tip_.startsWith("{")?0:tip_.indexOf("\":")+2;

                end = tip_.endsWith(",")?",":"";
                value = tip_.substring(index,tip_.length() - end.length());
                JSONObject object = new JSONObject(value);
                if (object.keys().hasNext()) {
                    //获取实际取值长度后扩充到多行
                    List<String> arr = splitLines(object.toString(4));
                    // Indent is the whitespace before the first '{' or '"' of the original line,
                    // and it is put back on every new line.
                    indent = tip.substring(0, tip.indexOf(tip_.startsWith("{")?"{":"\""));
                    //补充占位
                    if(!tip_.startsWith("{")) {
                        // Re-attaches the key so the first line becomes "a": { instead of a bare
                        // brace.
                        arr.set(0, tip_.substring(0, index)+ " "+arr.get(0));
                    }
                    //合成结尾
                    if(end .length()>0)
                        arr.set(arr.size() - 1, arr.get(arr.size() - 1) + end);
                    //补偿空白
                    for (index = 0; index < arr.size(); index++)
                        arr.set(index, indent + arr.get(index));

                    // Removing and then inserting at the same index pushes later lines down by
                    // arr.size()-1.
                    lines.remove(line);
                    lines.addAll(line, arr);
                }
            }else if(tip_.endsWith("]")||tip_.endsWith("],")) {
                int index;
                String value;
                String indent;
                String end;
                //计算多余占位长度
                index = tip_.startsWith("[")?0:tip_.indexOf("\":")+2;
                end = tip_.endsWith(",")?",":"";
                value = tip_.substring(index,tip_.length() - end.length());
                JSONArray array = new JSONArray(value);

                if (array.length() > 0) {
                    //获取实际所占长度
                    List<String> arr = splitLines(array.toString(4));
                    //算出空白
                    indent = tip.substring(0, tip.indexOf(tip_.startsWith("[")?"[":"\""));
                    //重新写冒号
                    if(!tip_.startsWith("[")) {
                        arr.set(0, tip_.substring(0, index)+ " "+arr.get(0));
                    }
                    //合成结尾
                    if(end .length()>0)
                        arr.set(arr.size() - 1, arr.get(arr.size() - 1) + end);
                    //补偿空白
                    for (index = 0; index < arr.size(); index++)
                        arr.set(index, indent + arr.get(index));

                    lines.remove(line);
                    lines.addAll(line, arr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.unmodifiableList(lines);
    }

    //获取格式化后的全部行
    @Override
    public List<String> getLines() {
        // Clearing first discards any earlier expand or fold state; the list is rebuilt fully
        // expanded from json, and a parse failure leaves it empty.
        lines.clear();
        try {
            String[] split = GsonProvider.wrap(new GsonBuilder()
                    .disableHtmlEscaping()
                    .setPrettyPrinting()
                    .serializeNulls()
                    .create())
                    .toJson(JsonParser.parseString(json))
                    .split("\n");
            lines.addAll(Arrays.asList(split));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.unmodifiableList(lines);
    }

    //获取给定行序号的CharSequence处理结果
    @Override
    public CharSequence getStyledLine(int line) {
        String target = lines.get(line);

        int si, ei;
        // Lines over 10000 characters are cut to the first 10000, the marker and the last 10
        // characters.
        boolean isTooLong = target.length() > 10000;
        if (isTooLong) {
            target = target.substring(0, 10000) + " ............ " + target.substring(target.length() - 10);
        }
        SpannableStringBuilder span = new SpannableStringBuilder(target);
        si = target.indexOf("\"");
        ei = target.indexOf("\"", si + 1);
        // si and ei bound the first quoted run; the line is a key line when a colon follows the
        // closing quote.
        boolean isKey = target.indexOf(":",ei+1)>0;
        String value_ = target.trim();

        // A value line that is not a key line (e.g. an array element) gets the value color over
        // its trimmed text without the trailing comma. The first and last lines and bare brackets
        // are excluded.
        if ((line != 0) && (line != lines.size() - 1) && !isKey
                && !(value_.equals("[") || value_.equals("]") || value_.equals("{") || value_.equals("}"))
                && !(value_.equals("],") || value_.equals("},"))) {
            int idx = target.indexOf(value_);
            int endix = value_.length() + idx;
            if (value_.endsWith(",")) endix -= 1;
            span.setSpan(new ForegroundColorSpan(valueColor), idx, endix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isTooLong) {
                colorTail(span);
            }
        } else if(ei - si>1){
            span.setSpan(new ForegroundColorSpan(  isKey?keyColor:valueColor), si, ei + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isKey) {
                int endix = target.length();
                // The value after a key is colored only when at least 3 characters follow the
                // closing quote and the line does not open a block; e.g. "a": 1 leaves ": 1",
                // exactly 3.
                if (endix - (ei + 1) >= 3 && !target.endsWith("[") && !target.endsWith("{")) {
                    if (target.endsWith(",")) endix -= 1;
                    span.setSpan(new ForegroundColorSpan(valueColor), ei + 2, endix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isTooLong) {
                        colorTail(span);
                    }
                }
            }
        }else {
            return target;
        }
        return span;
    }

    //将指定行展开的内容折叠为一行
    @Override
    public List<String> getFoldedLines(int line) {
        // Joins an expanded block back into one line. The closing line is the first one, from
        // line+2 on, whose indentation equals the header's, so a block needs at least one child
        // line. With a header "a": { at indent 2, a child "b": 1 and a closing line }, at indent
        // 2, the result is "a": {"b": 1},
        String head = lines.get(line);
        int nxl = line + 1;
        //计算子项对应区域，规则为下一项的空余开头与此时相同
        int begin = head.indexOf(lines.get(line).trim());
        do {
            nxl++;
        } while (begin != lines.get(nxl).indexOf(lines.get(nxl).trim()));

        //合成区域数据
        StringBuilder builder = new StringBuilder();
        for (int i = line; i <= nxl; i++) {
            String l = lines.get(i);
            if (i != line) {
                l = l.trim();
            }
            builder.append(l);
        }
        // Removing from the end keeps the lower indices valid while deleting.
        for (int i = nxl; i >= line; i--) {
            lines.remove(i);
        }
        lines.add(line, builder.toString());
        return Collections.unmodifiableList(lines);
    }
}
