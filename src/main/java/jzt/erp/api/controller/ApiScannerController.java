/*
 * Exposes the scanned API resource list as a GET endpoint under /api/scanner by reading the static
 * list the auto-configuration fills.
 */
package jzt.erp.api.controller;

import java.util.List;

import jzt.erp.api.autoconfigure.ApiServiceAutoConfiguration;
import jzt.erp.api.domain.ApiResource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * API扫描控制器
 *
 */
@RestController
@RequestMapping("/api/scanner")
public class ApiScannerController {

	@GetMapping("/getAllRulResources")
	@ResponseBody
	public List<ApiResource> getAllRulResources() {
		// Returns null when the scanner switch is off, because the list is never created then.
		return ApiServiceAutoConfiguration.getApiResourceList();
	}
}
