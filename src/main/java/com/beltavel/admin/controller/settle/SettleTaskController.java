/*
 * Manages settlement tasks through three endpoints: a paged GET listing, a POST that creates a
 * task from a JSON body, and a GET that updates a task by id. Each delegates to the one injected
 * service. The listing puts the page in the ResultVO data, while the create and update handlers
 * put the single string the service returns into the title field instead.
 */
package com.beltavel.admin.controller.settle;

import com.beltavel.admin.model.batch.SettleTasks;
import com.beltavel.admin.model.dto.settle.SettleTaskAdDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.SettleTaskService;

import javax.servlet.http.HttpServletRequest;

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
@RequestMapping("/settle/task")
@CrossOrigin
public class SettleTaskController {
    private static final Logger log = LoggerFactory.getLogger(SettleTaskController.class);

    private final SettleTaskService service;

    @Autowired
    public SettleTaskController(SettleTaskService service){
        this.service = service;
    }

    /**
     * 分页查找结算任务
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findSettleTask(@PageableDefault(value = 10, sort = { "createTime" }, direction = Sort.Direction.DESC) Pageable pageable, HttpServletRequest request){
        // Paging defaults to 10 tasks per page, newest createTime first, and page 0 when the query
        // string gives none.
        Page<SettleTasks> page  = service.findSettleTask( pageable, request);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(page);
        return resultVO;
    }

    /**
     * 新增结算任务
     */
    @RequestMapping(value = "add",method = RequestMethod.POST)
    public ResultVO addSettleTask(@RequestBody SettleTaskAdDto dto, HttpServletRequest request) {
        // The dto is read from the JSON request body; the service's string result goes into the
        // ResultVO title field, leaving data unset.
        String title = service.addSettleTask(dto ,request);
        ResultVO resultVO = new ResultVO();
        resultVO.setTitle(title);
        return resultVO;
    }

    /**
     * 更新结算任务
     */
    @RequestMapping(value = "update",method = RequestMethod.GET)
    public ResultVO updateSettleTask(String id, HttpServletRequest request) {
        // The id comes from an optional query parameter of the same name, so a request without it
        // passes null to the service. The update is reached by GET rather than POST, and the
        // service's string reply becomes the response title.
        String title = service.updateSettleTask(id, request);
        ResultVO resultVO = new ResultVO();
        resultVO.setTitle(title);
        return resultVO;
    }
}
