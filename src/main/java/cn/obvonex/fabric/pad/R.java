package cn.obvonex.fabric.pad;

/**
 * Android resource ids of the app.
 */
public final class R {

  private R() {}

  public static final class color {
    public static int ic_launcher_background = 0x7f040004;

    private color() {}
  }

  public static final class drawable {
    public static int brand_logo = 0x7f060001;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0a0000;
    public static int ic_launcher_round = 0x7f0a0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0b0001;

    private string() {}
  }

  public static final class style {
    public static int Theme_JennyFabricPad = 0x7f0c0011;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 0x7f0e0000;

    private xml() {}
  }
}
