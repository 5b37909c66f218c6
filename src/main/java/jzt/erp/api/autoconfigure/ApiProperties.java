/*
 * Holds the two settings, bound from configuration under the jre-api prefix, that the
 * auto-configuration reads: whether scanning runs and which packages it covers.
 */
package jzt.erp.api.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @Description api接口扫描参数属性配置
 */
@ConfigurationProperties(ApiProperties.PREFIX)
public class ApiProperties {
	/**
	 * Keys such as jre-api.scanner-switch and jre-api.scanner-package-path bind here through
	 * Spring Boot relaxed binding.
	 */
	public static final String PREFIX = "jre-api";

	// 启动开关
	private Boolean scannerSwitch;
	// 需要扫描的包路径
	private String scannerPackagePath;

	public String getScannerPackagePath() {
		return scannerPackagePath;
	}

	public ApiProperties setScannerPackagePath(String scannerPackagePath) {
		this.scannerPackagePath = scannerPackagePath;
		return this;
	}

	public Boolean getScannerSwitch() {
		return scannerSwitch;
	}

	public void setScannerSwitch(Boolean scannerSwitch) {
		this.scannerSwitch = scannerSwitch;
	}
}
