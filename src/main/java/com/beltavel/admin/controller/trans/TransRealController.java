/*
 * Handles real-time transaction records: a paged, validated search, a single-record detail view by
 * order id, and a refund. Every call goes to the injected service. Search and detail return their
 * results as the ResultVO data. Refund instead parses the service's JSON string reply and copies
 * its message and status fields onto the ResultVO, so that reply's shape decides what the client
 * sees.
 */
package com.beltavel.admin.controller.trans;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.transactions.TransLog;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.TransRealService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/trans/real")
@CrossOrigin
public class TransRealController {
    private static final Logger log = LoggerFactory.getLogger(TransRealController.class);

    private final TransRealService service;

    @Autowired
    public TransRealController(TransRealService service){
        this.service = service;
    }

    /**
     * 分页查找实时交易流水
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findRealTrans(@PageableDefault(value = 10, sort = { "orderTime" }, direction = Sort.Direction.DESC) Pageable pageable, @Valid TransFdDto dto, HttpServletRequest request) throws Exception {
        // The filter dto is bound from query parameters and checked by @Valid; since no
        // BindingResult follows it, a failed constraint rejects the request before the service is
        // reached. Results default to 10 per page, latest orderTime first.
        Page<TransLog> page = service.findRealTrans(pageable, dto, request);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(page);
        return resultVO;
    }

    /**
     * 查看流水详情
     */
    @RequestMapping(value = "detail",method = RequestMethod.GET)
    public ResultVO findRealTransDetail(String orderId) throws Exception {
        // The orderId is an optional query parameter, so when it is absent the service receives
        // null.
        TransDetail detail = service.findRealTransDetail(orderId);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(detail);
        return resultVO;
    }

    /**
     * 退款操作，返回结果中的message和status写入响应
     */
    @RequestMapping(value = "refund",method = RequestMethod.POST)
    public ResultVO refund(@Valid @RequestBody TransDto dto) {
        String response =  service.refund(dto);
        ResultVO resultVO = new ResultVO();
        // The service reply must be a JSON object. Its message and status values are cast to
        // String, so a non-string value there throws ClassCastException, while a missing key
        // simply leaves that ResultVO field null. For example, a reply with status "00" and
        // message "ok" yields a ResultVO with exactly those two values.
        Map map = JSON.parseObject(response, Map.class);
        resultVO.setMessage((String) map.get("message"));
        resultVO.setStatus((String) map.get("status"));
        return resultVO;
    }

}
