package app.webview;

public class CompatBase extends b.f.a.a.c {

}
