package ch.rum.stube;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int seed_background = 0x7f040011;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0a0001;

    public static int geofence_channel_description = 0x7f0a0020;

    public static int geofence_channel_name = 0x7f0a0021;
  }

  public static final class style {
    private style() {}

    public static int Theme_Stuba = 0x7f0b000a;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f0d0000;
  }
}
