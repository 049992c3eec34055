/*
 * Serves paged listings of clear-event log records over HTTP GET. The single handler turns the
 * request's paging and sort query parameters into a Pageable, hands it with the raw request to the
 * injected service, and wraps the page it gets back in a ResultVO as the data payload.
 */
package com.beltavel.admin.controller.settle;

import com.beltavel.admin.model.batch.ClearEventLog;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.ClearEventService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/clear/event")
@CrossOrigin
public class ClearEventController {
    private static final Logger log = LoggerFactory.getLogger(ClearEventController.class);

    private final ClearEventService service;

    @Autowired
    public ClearEventController(ClearEventService service){
        this.service = service;
    }

    /**
     * 分页查找清算事件记录
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findClearEvent(@PageableDefault(value = 10, sort = { "createTime" }, direction = Sort.Direction.DESC) Pageable pageable, HttpServletRequest request){
        // The defaults apply when the client omits them: with no parameters the query is page 0,
        // size 10, newest createTime first, while size=20&page=2 asks for the 41st to 60th
        // records, since page numbers start at 0.
        Page<ClearEventLog> page = service.findClearEvent(pageable, request);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(page);
        return resultVO;
    }
}
