/*
 * Turns controller exceptions into a ResultVO with status "fail". Spring sends each exception to
 * the handler whose declared type is closest, so binding and validation failures get handlers that
 * only build a message. Every other exception reaches exceptionHandler, which picks the message by
 * exception kind and then calls record to store a UserOperateLog entry before returning the same
 * ResultVO.
 */
package com.beltavel.admin.aop;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.beltavel.admin.dao.settle.InstitutionUserDao;
import com.beltavel.admin.dao.settle.UserOperateLogDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.exception.FormalException;
import com.beltavel.admin.model.manage.UserOperateLog;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.util.jwtUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Restricting to RestController and Controller beans means only exceptions from annotated
 * controllers land here.
 */
@ControllerAdvice(annotations = { RestController.class, Controller.class })
@ResponseBody
public class RestExceptionHandler {
	
	private static final Logger log = LoggerFactory.getLogger(RestExceptionHandler.class);
	
	@Autowired
	private UserOperateLogDao dao;
	
	@Autowired
	private InstitutionUserDao userDao;
	
	@ExceptionHandler (value = {Exception.class}) 
	@ResponseBody
	public ResultVO<String> exceptionHandler(Exception e, HttpServletRequest request) {
		ResultVO<String> vo = new ResultVO<String>();
		vo.setStatus("fail");
		// CheckException keeps its own message and, when it has a cause, uses that cause's message
		// as the title; the null check stops getCause().getMessage() from throwing.
		if(e instanceof CheckException) {
			if(e.getCause() != null)
				vo.setTitle(e.getCause().getMessage());
			vo.setMessage(e.getMessage());
			return record(vo, request);
		}else if(e instanceof FormalException) {
			vo.setMessage(e.getMessage());
			return record(vo, request);
		}
		log.error("未知异常");
		log.error(e.toString());
		log.error(Arrays.toString(e.getStackTrace()));
		e.printStackTrace();
		// Any other exception hides its detail from the client behind a fixed text; the detail
		// only goes to the error log above.
		vo.setMessage("系统异常，请稍后重试！");
		return record(vo, request);
	}

	/**
	 * Stores the failed operation that vo answers, under the login name that LoginController set
	 * or else the user that the token names.
	 */
	private ResultVO<String> record(ResultVO<String> vo, HttpServletRequest request) {
		UserOperateLog entry = new UserOperateLog();
		// A userId attribute on the request wins, and the Authorization header is decoded only
		// when that attribute is absent. Example: with no attribute a present header gives the
		// token's user id, and with no header either the user id is null.
		String userId = (String) request.getAttribute("userId");
		String token = request.getHeader("Authorization");
		try {
			entry.setUserId(userId == null && token != null ? jwtUtil.getUserId(token) : userId);
		} catch (JWTVerificationException invalidToken) {
			// the failure is recorded without a user
		}
		entry.setTitle(vo.getTitle());
		entry.setMessage(vo.getMessage());
		entry.setStatus(vo.getStatus());
		entry.setCreateTime(new Date());
		dao.insert(entry);
		return vo;
	}
	
	@ExceptionHandler(BindException.class)
	public ResultVO<String> handleBindException(BindException cve) {
		List<ObjectError> cves = cve.getAllErrors();
		String defaultMessage = null;
		// Only the last error's message survives the loop, a NotNull one naming its missing
		// parameter as methodArgumentNotValidHandler does; with no errors the message stays null.
		for (ObjectError constraintViolation : cves) {
			defaultMessage = "NotNull".equals(constraintViolation.getCode()) && constraintViolation instanceof FieldError
					? "Missing parameter:" + ((FieldError) constraintViolation).getField() : constraintViolation.getDefaultMessage();
		}
		ResultVO<String> vo = new ResultVO<String>();
		vo.setStatus("fail");
		vo.setMessage(defaultMessage);
		log.debug(defaultMessage);
		return vo;
      }

	/**
	 * 获取校验失败信息
	 */
	@ExceptionHandler(ConstraintViolationException.class)
	public ResultVO<String> handleConstraintViolationException(ConstraintViolationException cve) {
		// A Set has no fixed order, so which violation's message survives the loop is not
		// predictable when there are several; an empty set leaves the message null.
		Set<ConstraintViolation<?>> cves = cve.getConstraintViolations();
		String defaultMessage = null;
		for (ConstraintViolation<?> constraintViolation : cves) {
			defaultMessage = constraintViolation.getMessage();
		}
		ResultVO<String> vo = new ResultVO<String>();
		vo.setStatus("fail");
		vo.setMessage(defaultMessage);
		log.debug(defaultMessage);
		return vo;
	}

	/**
	 * Method Argument Not Valid Handler
	 * @param request the http servlet request
	 * @param exception the method argument not valid exception
	 * @throws Exception When any exceptions occur, to throw the exception.
	 * @return the result view object.
	 */
	@ExceptionHandler(MethodArgumentNotValidException.class)
	public Object methodArgumentNotValidHandler(HttpServletRequest request,
	                                            MethodArgumentNotValidException exception) throws Exception{
		ResultVO<Object> resultVO = new ResultVO<>();
		// The first NotNull or NotBlank error sets "Missing parameter:" plus the field and ends
		// the loop, while each earlier error overwrites the message. Example: Size on name then
		// NotNull on id gives "Missing parameter:id"; a lone Size error gives its default message.
		for(FieldError error:exception.getBindingResult().getFieldErrors()){
			String code = error.getCode();
			if((code.equals("NotNull")) || (code.equals("NotBlank"))){
				resultVO.setMessage("Missing parameter:"+error.getField());
				break;
			}else {
				resultVO.setMessage(error.getDefaultMessage());
			}
		}
		// Status is set after the loop, so it is "fail" even when there were no field errors and
		// the message stays null.
		resultVO.setStatus("fail");
		return resultVO;
	}
	
}
