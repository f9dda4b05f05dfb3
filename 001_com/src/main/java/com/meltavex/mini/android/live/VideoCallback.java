package com.meltavex.mini.android.live;

/**
 * Numbered player events 01 to 26, none carrying data. Implementers must also provide the
 * LiveErrorLogger methods.
 */
public interface VideoCallback extends LiveErrorLogger {
    void onVideoEvent01();

    void onVideoEvent02();

    void onVideoEvent03();

    void onVideoEvent04();

    void onVideoEvent05();

    void onVideoEvent06();

    void onVideoEvent07();

    void onVideoEvent08();

    void onVideoEvent09();

    void onVideoEvent10();

    void onVideoEvent11();

    void onVideoEvent12();

    void onVideoEvent13();

    void onVideoEvent14();

    void onVideoEvent15();

    void onVideoEvent16();

    void onVideoEvent17();

    void onVideoEvent18();

    void onVideoEvent19();

    void onVideoEvent20();

    void onVideoEvent21();

    void onVideoEvent22();

    void onVideoEvent23();

    void onVideoEvent24();

    void onVideoEvent25();

    void onVideoEvent26();
}
