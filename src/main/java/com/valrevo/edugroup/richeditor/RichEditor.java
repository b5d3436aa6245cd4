/*
 * Hosts an editable HTML page in a WebView and keeps the Java copy of its content in contents. The
 * page sends its HTML back through the RichEditorBridge object on input events and after each
 * format command. Java pushes text in by URL-encoding it into calls on the page's RE object.
 * Scripts sent before the page loads are skipped, so setHtml and insertHtml update contents
 * instead, and onPageFinished replays that content along with the last placeholder.
 */
package com.valrevo.edugroup.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 富文本编辑器：WebView里一个可编辑的区域，格式命令通过 document.execCommand 执行；
 * 页面内容每次变化都回传给Java（getHtml 读到的就是它），setHtml 设置内容。
 */
public class RichEditor extends WebView {
    /**
     * RE.exec turns on styleWithCSS so commands write inline styles rather than font tags, then
     * reports the new HTML at once.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:12px;font-size:16px;color:#333;}"
            + "#editor{min-height:300px;outline:none;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999;}"
            + "img,video{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.changed=function(){RichEditorBridge.onChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=decodeURIComponent(h.replace(/\\+/g,'%20'));};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',decodeURIComponent(p.replace(/\\+/g,'%20')));};"
            + "RE.exec=function(c,v){RE.editor.focus();document.execCommand('styleWithCSS',false,true);document.execCommand(c,false,v);RE.changed();};"
            + "RE.insert=function(h){RE.exec('insertHTML',decodeURIComponent(h.replace(/\\+/g,'%20')));};"
            + "RE.focus=function(){RE.editor.focus();};"
            + "</script></body></html>";

    /**
     * Volatile because the bridge's onChange runs on a WebView background thread rather than the
     * UI thread.
     */
    private volatile String contents = "";
    private boolean pageReady;
    private String placeholder;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onChange(String html) {
                contents = html;
            }
        }, "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady = true;
                // Replays whatever setHtml or insertHtml stored while the page was loading, which
                // the js calls skipped.
                js("RE.setHtml('" + encode(contents) + "')");
                if (placeholder != null) {
                    js("RE.setPlaceholder('" + encode(placeholder) + "')");
                }
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    public void setHtml(String html) {
        // A null argument is stored as an empty string.
        contents = html == null ? "" : html;
        js("RE.setHtml('" + encode(contents) + "')");
    }

    /** 编辑后的HTML */
    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        js("RE.setPlaceholder('" + encode(placeholder) + "')");
    }

    public void focusEditor() {
        requestFocus();
        js("RE.focus()");
    }

    public void setBold() {
        js("RE.exec('bold')");
    }

    public void setItalic() {
        js("RE.exec('italic')");
    }

    public void setUnderline() {
        js("RE.exec('underline')");
    }

    public void setStrikeThrough() {
        js("RE.exec('strikeThrough')");
    }

    /** 字号 1-7（3为默认） */
    public void setFontSize(int size) {
        js("RE.exec('fontSize','" + size + "')");
    }

    public void setAlignLeft() {
        js("RE.exec('justifyLeft')");
    }

    public void setAlignCenter() {
        js("RE.exec('justifyCenter')");
    }

    public void setAlignRight() {
        js("RE.exec('justifyRight')");
    }

    public void setTextColor(int color) {
        js("RE.exec('foreColor','" + hex(color) + "')");
    }

    public void setTextBackgroundColor(int color) {
        js("RE.exec('hiliteColor','" + hex(color) + "')");
    }

    public void insertImage(String url) {
        insertHtml("<img src=\"" + url + "\" alt=\"\"/><br/>");
    }

    public void insertVideo(String url) {
        insertHtml("<video src=\"" + url + "\" controls=\"controls\" width=\"100%\"></video><br/>");
    }

    private void insertHtml(String html) {
        if (pageReady) {
            js("RE.insert('" + encode(html) + "')");
        } else {
            // Before the page is ready, the fragment is appended to contents, so it appears at the
            // end once the page loads and the content is replayed.
            contents = contents + html;
        }
    }

    /**
     * Skips scripts silently until onPageFinished sets pageReady.
     */
    private void js(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        }
    }

    private static String hex(int color) {
        // Drops the alpha byte, so 0xFFFF0000 becomes "#FF0000", in the six-digit form that CSS
        // colors take.
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }

    private static String encode(String text) {
        try {
            // URLEncoder turns a space into '+' and a literal '+' into %2B, which is why the page
            // maps '+' to %20 before decodeURIComponent: "a b+c" becomes "a+b%2Bc" and decodes
            // back to "a b+c". Quotes are encoded too, so the text cannot end the single-quoted
            // script string.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
