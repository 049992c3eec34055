/*
 * Serves a POST endpoint that validates a JSON statistics filter, hands it with the servlet
 * request to the service, and returns the service's keyed map inside a ResultVO.
 */
package com.beltavel.admin.controller.transStatistics;

import com.beltavel.admin.model.statistics.StatisticsFdDto;
import com.beltavel.admin.model.statistics.StatisticsInfo;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.StatisticsService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * With no arguments, CrossOrigin accepts calls from any origin.
 */
@RestController
@RequestMapping(value = "statistics")
@CrossOrigin
public class StatisticsController {

    private final static Logger log = LoggerFactory.getLogger(StatisticsController.class);

    private final StatisticsService service;

    /**
     * Constructor injection lets the service field stay final.
     */
    @Autowired
    public StatisticsController(StatisticsService service) {
        this.service = service;
    }

    /**
     * @api {post} /statistics/find 查询
     * @apiDescription 查询交易统计
     * @apiGroup statistics
     */
    @RequestMapping(value = "find", method = RequestMethod.POST)
    public ResultVO findStatisticsRecord(@Valid @RequestBody StatisticsFdDto dto, HttpServletRequest request){
        // If the Valid check on dto fails, Spring rejects the call before this line runs.
        Map<String, StatisticsInfo> data = service.findStatisticsRecord(dto,request);
        // Only data is set; other ResultVO fields keep their constructor defaults.
        ResultVO vo = new ResultVO();
        vo.setData(data);
        return vo;
    }
}
