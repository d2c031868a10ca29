package my.melvoro;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int icon = 0x7f0700ca;
    public static int yw_1222_baichuan = 0x7f070190;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f002d;
    public static int dcloud_permission_read_phone_state_message = 0x7f0f0161;
  }

  public static final class style {
    private style() {}

    public static int DCloudActivityTheme = 0x7f1000a6;
    public static int DCloudTranslucentTheme = 0x7f1000a9;
  }
}
