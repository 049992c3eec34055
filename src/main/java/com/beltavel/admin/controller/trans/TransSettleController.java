/*
 * Handles settled transaction history: a paged, validated search, a detail view by order id, and a
 * refund, mirroring the real-time transaction endpoints but backed by the settlement service.
 * Search and detail place their results in the ResultVO data. Refund parses the service's JSON
 * string reply into a map and copies only its message and status entries onto the ResultVO.
 */
package com.beltavel.admin.controller.trans;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.settletransaction.SettleTransLogHis;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.TransSettleService;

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
@RequestMapping("/trans/settle")
@CrossOrigin
public class TransSettleController {
    private static final Logger log = LoggerFactory.getLogger(TransSettleController.class);

    private final TransSettleService service;

    @Autowired
    public TransSettleController(TransSettleService service){
        this.service = service;
    }

    /**
     * 分页查找结算交易流水
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findSettleTrans(@PageableDefault(value = 10, sort = { "orderTime" }, direction = Sort.Direction.DESC) Pageable pageable, @Valid TransFdDto dto, HttpServletRequest request) throws Exception {
        // A TransFdDto that fails validation stops the request before this call. Otherwise the
        // query runs with the client's paging, or by default page 0, 10 rows, orderTime
        // descending.
        Page<SettleTransLogHis> page = service.findSettleTrans(pageable ,dto, request);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(page);
        return resultVO;
    }

    /**
     * 查看结算流水详情
     */
    @RequestMapping(value = "detail",method = RequestMethod.GET)
    public ResultVO findSettleTransDetail(String orderId) throws Exception {
        // The orderId is bound from a query parameter of the same name and is null when the client
        // leaves it out; the detail found is returned unchanged as the ResultVO data.
        TransDetail detail = service.findSettleTransDetail(orderId);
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
        // The raw map is read with unchecked casts, so message and status must be strings in the
        // reply; a key the reply lacks leaves the matching field null. Other entries in the reply
        // are dropped, so the client only ever sees these two values.
        Map map = JSON.parseObject(response, Map.class);
        resultVO.setMessage((String) map.get("message"));
        resultVO.setStatus((String) map.get("status"));
        return resultVO;
    }

}
