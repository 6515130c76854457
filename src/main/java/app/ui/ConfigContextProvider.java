package app.ui;

public final class ConfigContextProvider implements ConfigProvider {

	private ConfigHolder config;

	public ConfigContextProvider(ConfigHolder config) {
		this.config = config;
	}

	@Override
	public final AppConfig getItem() {
		return this.config;
	}

	@Override
	public final int getViewType() {
		// 1003 is the view type the adapter uses to choose the config row layout.
		return 1003;
	}
}
