/*
 * Builds, once at startup, a catalogue of the application's WebFlux request mappings and exposes
 * it through a static list. When the application context is set and the scanner switch is true,
 * initListCache creates the shared static lists. initResourceList then walks each mapping, filters
 * it by package and ignored URL, and reads @Api, @ApiOperation and @ApiParam into an ApiResource.
 * Parameter and return types from the java.base module are recorded by simple type name, while
 * other types are expanded into their declared fields. The static lists are shared by all
 * instances and are read by ApiScannerController.
 */
package jzt.erp.api.autoconfigure;

import java.beans.Transient;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jzt.erp.api.annotations.Api;
import jzt.erp.api.annotations.ApiOperation;
import jzt.erp.api.annotations.ApiParam;
import jzt.erp.api.controller.ApiScannerController;
import jzt.erp.api.domain.ApiRequestParam;
import jzt.erp.api.domain.ApiResource;
import jzt.erp.api.domain.ApiResponseParam;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.reactive.result.condition.PatternsRequestCondition;
import org.springframework.web.reactive.result.method.RequestMappingInfo;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;

/**
 * @Description api接口扫描配置入口 自动配置入口
 */
@ConditionalOnWebApplication
@EnableConfigurationProperties({ ApiProperties.class })
@Configuration
@Import(ApiScannerController.class)
public class ApiServiceAutoConfiguration implements ApplicationContextAware {

	// Spring injects this field before it calls setApplicationContext, so the switch and the
	// package path are already bound when scanning starts.
	@Autowired
	private ApiProperties apiProperties;

	// 用于存储所有的接口列表资源信息
	private static List<ApiResource> API_RESOURCE_LIST;

	// 扫描时需要忽略的请求路径列表
	private static List<String> BASE_URL_RESOURCES_LIST;

	// 需要扫描的包路径
	private static List<String> SCANNER_PATH_LIST;

	// 用于判断参数是基础类型还是客户自定义类型
	private static String BASE_TYPE = "java.base";

	// 获取扫描后的接口列表
	public static List<ApiResource> getApiResourceList() {
		// Null until a scan has run. The scanner adds to this same list, so callers see the list
		// instance that is being filled.
		return API_RESOURCE_LIST;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

		// Only a switch set to true scans. When it is false or not configured, the resource list
		// stays null.
		if (!Boolean.TRUE.equals(apiProperties.getScannerSwitch())) {
			return;
		}

		// 初始化list，并赋值待忽略的请求路径
		initListCache();

		// 获取apiResource数据
		initResourceList(applicationContext);

	}

	/**
	 * @Description 获取apiResource数据 并添加到 api接口列表中
	 */
	public void initResourceList(ApplicationContext applicationContext) {
		// 获取所有请求映射信息与处理方法的对应关系
		RequestMappingHandlerMapping mapping = applicationContext.getBean(RequestMappingHandlerMapping.class);
		// Holds every registered handler, including ApiScannerController's own endpoint, which the
		// ignore list then drops.
		Map<RequestMappingInfo, HandlerMethod> mappingToMethodMap = mapping.getHandlerMethods();

		mappingToMethodMap.entrySet().stream().forEach(m -> {

			// If handling one mapping throws, the catch below prints the error and moves on to the
			// next mapping, and no resource is added for the failing one.
			try {

				// 取出请求映射相关参数 和 handlerMethod中的类和方法等相关参数
				RequestMappingInfo info = m.getKey();
				HandlerMethod handlerMethod = m.getValue();

				// 如果配置了需要扫描的包路径，则只扫描定义的包路径下的资源
				if (!CollectionUtils.isEmpty(SCANNER_PATH_LIST)) {
					// 获取类所在的包路径
					String beanPath = handlerMethod.getBeanType().getPackage().getName();
					// 判断是需要扫描的包路径下的内容
					if (!SCANNER_PATH_LIST.contains(beanPath)) {
						// Returning from the lambda skips only this mapping. The match is exact:
						// with a scan path of com.a, a controller in com.a.web is skipped.
						return;
					}
				}

				// 获取请求路径值
				PatternsRequestCondition patternsCondition = info.getPatternsCondition();
				// When a mapping declares several URL patterns, only the first is recorded and
				// checked against the ignore list.
				String url = patternsCondition.getPatterns().stream().findFirst().get().getPatternString();

				// 判断用户请求路径是否在忽略的路径列表中，
				if (BASE_URL_RESOURCES_LIST.contains(url)) {
					return;
				}

				// 获取请求类型值
				String httpMethod = info.getMethodsCondition().getMethods().stream().findFirst().get().toString();
				// 封装 请求地址url 和 请求方式类型method
				ApiResource apiResource = new ApiResource().setHttpUrl(url).setHttpMethod(httpMethod);
				// 获取处理请求的方法
				Method method = handlerMethod.getMethod();
				// 取出类上面的描述信息
				Api api = handlerMethod.getBeanType().getAnnotation(Api.class);
				// 取出方法上的描述信息
				ApiOperation apiOperation = method.getAnnotation(ApiOperation.class);

				// 存在类上注解描述信息
				if (null != api) {
					String group = api.tags();
					// This is the class-level group. It is replaced below when the method carries
					// @ApiOperation.
					apiResource.setGroup(group);
				}

				// 获取并设置方法上注解描述信息
				if (null != apiOperation) {
					String value = apiOperation.value();
					String tag = apiOperation.tag();
					String notes = apiOperation.notes();
					String version = apiOperation.version();
					// A non-empty tag replaces the class-level group from @Api.
					if (StringUtils.isEmpty(tag) && null != api) {
						// Example: with an empty tag and @Api tags "order", the group is "order".
						// With an empty tag and no @Api, the group becomes an empty string.
						tag = api.tags();
					}
					apiResource.setDescribe(value).setGroup(tag).setNotes(notes).setVersion(version);
				}

				// 创建存放请求参数的集合，遍历方法的所有参数
				List<ApiRequestParam> apiRequestParamList = new ArrayList<>();
				// Primitive parameters such as int also report the java.base module, so they take
				// the base route. Application classes on the classpath sit in an unnamed module
				// whose name is null, so they are expanded into fields.
				for (Parameter parameter : method.getParameters()) {

					// 获取参数类型
					Class classType = parameter.getType();
					// 判断该参数是否是java.base类型的（基本类型）
					if (BASE_TYPE.equals(classType.getModule().getName())) {
						// 初始化非自定义类型参数
						initBaseRequestParam(parameter, apiRequestParamList);
					}

					// 参数类型不属于java.base，则按自定义类型解析其字段
					if (!BASE_TYPE.equals(classType.getModule().getName())) {
						// 初始化自定义类型参数
						initExpandRequestParam(parameter, apiRequestParamList);
					}

				}

				// 获取两个注解
				RestController restController = handlerMethod.getBeanType().getAnnotation(RestController.class);
				// When neither annotation is present and the return type lies outside java.base,
				// no response type is set at all.
				ResponseBody responseBody = method.getAnnotation(ResponseBody.class);
				// 获取返回值
				Class returnClass = method.getReturnType();
				// 都为null且返回类型属于基本类型
				if (BASE_TYPE.equals(returnClass.getModule().getName()) && null == responseBody
						&& null == restController) {
					// 返回类型属于java.base，直接取去掉包名的类型名
					String returnType = returnClass.getName().replace((returnClass.getPackageName() + "."), "");
					apiResource.setResponseType(returnType);
				}

				// 存在RestController或ResponseBody注解 则返回类型记为JSON
				if (null != responseBody || null != restController) {
					// 设定当前请求的返回类型为json
					apiResource.setResponseType("JSON");
					// 设置返回值apiResponseParam
					initResponseParam(method, apiResource);
				}
				// 设置资源参数
				apiResource.setApiRequestParamList(apiRequestParamList);
				// 将新建的资源对象存放到集合中
				API_RESOURCE_LIST.add(apiResource);

			} catch (Exception e) {
				// The exception is only printed. The forEach continues with the remaining
				// mappings.
				e.printStackTrace();
			}

		});
		System.out.println();

	}

	/**
	 * @Description 初始化基础类型请求参数
	 */
	public void initBaseRequestParam(Parameter parameter, List<ApiRequestParam> apiRequestParamList) {

		// 获取参数类型
		Class classType = parameter.getType();

		// 获取去掉包名的参数类型名称
		String type = classType.getName().replace((classType.getPackageName() + "."), "");

		// 获取参数名称
		String parameterName = parameter.getName();

		// Without the -parameters compiler flag, reflection reports names such as arg0, and those
		// stay unless @ApiParam supplies a name.
		ApiRequestParam apiRequestParam = new ApiRequestParam().setType(type).setParamName(parameterName);

		// 获取参数上的ApiParam注解详情
		ApiParam apiParam = parameter.getAnnotation(ApiParam.class);
		if (null != apiParam) {
			String describe = apiParam.value();
			boolean required = apiParam.required();

			String name = apiParam.name();
			String notes = apiParam.notes();

			if (!StringUtils.isEmpty(name)) {
				// A non-empty @ApiParam name replaces the reflected name. Describe, notes and
				// required are set only when the annotation is present.
				parameterName = name;
			}
			apiRequestParam.setDescribe(describe).setNotes(notes).setRequired(required).setParamName(parameterName);
		}

		apiRequestParamList.add(apiRequestParam);

	}

	/**
	 * @Description 初始化自定义类型请求参数（按对象字段解析）
	 */
	public void initExpandRequestParam(Parameter parameter, List<ApiRequestParam> apiRequestParamList) {

		// 获取自定义对象的所有字段
		Field[] fields = parameter.getType().getDeclaredFields();

		// getDeclaredFields returns only fields declared on the parameter class itself, not on its
		// superclasses. Each kept field becomes one request param, and the parameter's own name is
		// not recorded.
		for (Field f : fields) {
			Transient t = f.getAnnotation(Transient.class);
			// 忽略标注@Transient或transient、static修饰的字段
			if (null != t || Modifier.isTransient(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {
				continue;
			}

			// 获取去掉包名的字段类型名称
			String type = f.getType().getName().replace((f.getType().getPackageName() + "."), "");

			// 获取字段名称
			String parameterName = f.getName();

			ApiRequestParam apiRequestParam = new ApiRequestParam().setType(type).setParamName(parameterName);

			// 获取字段上的ApiParam注解详情
			ApiParam apiParam = f.getAnnotation(ApiParam.class);
			if (null != apiParam) {
				String describe = apiParam.value();
				boolean required = apiParam.required();

				String name = apiParam.name();
				String notes = apiParam.notes();
				if (!StringUtils.isEmpty(name)) {
					parameterName = name;
				}

				apiRequestParam.setDescribe(describe).setNotes(notes).setRequired(required).setParamName(parameterName);
			}

			apiRequestParamList.add(apiRequestParam);

		}

	}

	/**
	 * @Description 封装apiResource的返回参数详情列表
	 */
	public void initResponseParam(Method method, ApiResource apiResource) {
		// 存放返回参数的集合
		List<ApiResponseParam> apiResponseParamList = new ArrayList<>();

		// Example: List<Order> lists Order's annotated fields, and a custom Order does the same
		// directly. Map yields one entry that carries only the type name Map.
		Class returnType = method.getReturnType();

		// 如果方法返回类型为List，解析其泛型参数类型的字段
		if (returnType == List.class) {
			// 获取泛型
			Type genericReturnType = method.getGenericReturnType();
			if (genericReturnType instanceof ParameterizedType) {
				Type type = ((ParameterizedType) genericReturnType).getActualTypeArguments()[0];
				// Wildcards such as List<?> and nested generics such as List<List<X>> are not
				// Class instances, so they add nothing.
				if (type instanceof Class) {
					initResponseParamFields((Class) type, apiResponseParamList);
				}
			}
		}


		// 如果是自定义类型
		if (!BASE_TYPE.equals(returnType.getModule().getName())) {
			initResponseParamFields(returnType, apiResponseParamList);
		}

		// 如果是基础类型且非List<?>
		if (BASE_TYPE.equals(returnType.getModule().getName()) && returnType != List.class) {
			// 基础类型直接记录去掉包名的类型名
			apiResponseParamList.add(new ApiResponseParam()
					.setType(returnType.getName().replace((returnType.getPackageName() + "."), "")));
		}

		// 设置返回参数列表
		apiResource.setApiResponseParam(apiResponseParamList);
	}

	/**
	 * @Description 初始化返回参数
	 */
	public void initResponseParamFields(Class returnType, List<ApiResponseParam> apiResponseParamList) {
		// 获取方法的返回对象字段
		Field[] fields = returnType.getDeclaredFields();

		// Unlike request params, static fields are not excluded here. Fields without @ApiParam are
		// dropped rather than listed.
		for (Field f : fields) {
			Transient t = f.getAnnotation(Transient.class);
			// 忽略标注@Transient或transient修饰的字段
			if (null != t || Modifier.isTransient(f.getModifiers())) {
				continue;
			}

			// 获取去掉包名的字段类型名称
			String type = f.getType().getName().replace((f.getType().getPackageName() + "."), "");

			// 获取字段名称
			String parameterName = f.getName();

			ApiResponseParam apiResponseParam = new ApiResponseParam().setType(type).setParamName(parameterName);

			// 获取字段上的ApiParam注解详情，只记录带注解的字段
			ApiParam apiParam = f.getAnnotation(ApiParam.class);

			if (null != apiParam) {
				String describe = apiParam.value();
				String name = apiParam.name();
				String notes = apiParam.notes();
				if (!StringUtils.isEmpty(name)) {
					parameterName = name;
				}

				apiResponseParam.setDescribe(describe).setNotes(notes).setParamName(parameterName);
				apiResponseParamList.add(apiResponseParam);
			}
		}
	}

	/**
	 * @Description 初始化list，并赋值待忽略的请求路径及需要扫描的包路径
	 */
	public void initListCache() {
		// 加锁防止重复初始化
		synchronized (Object.class) {
			// The null check lets only the first call build the lists. Later calls keep the
			// existing contents and the package path read the first time.
			if (null == API_RESOURCE_LIST) {
				API_RESOURCE_LIST = new ArrayList<>(128);
				BASE_URL_RESOURCES_LIST = new ArrayList<>();
				// 忽略获取资源列表接口
				BASE_URL_RESOURCES_LIST.add("/api/scanner/getAllRulResources");

				// 如果定义了扫描的包路径，则加入扫描的路径列表
				if (!StringUtils.isEmpty(apiProperties.getScannerPackagePath())) {
					// Split on commas, each entry trimmed. When no path is set, the filter stays null
					// and every package is scanned.
					SCANNER_PATH_LIST = new ArrayList<>(Arrays.asList(StringUtils.tokenizeToStringArray(apiProperties.getScannerPackagePath(), ",")));
				}
			}
		}
	}

}
