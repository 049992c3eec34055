/*
 * Exposes report file records through two GET endpoints: a paged, filterable listing and a
 * download. Both delegate wholly to the injected report service. The listing returns its page
 * inside a ResultVO, while the download returns nothing and leaves the service to write straight
 * to the servlet response, so the client must request the listing first to learn the ids it can
 * download.
 */
package com.beltavel.admin.controller.settle;

import com.beltavel.admin.model.dto.settle.ReportInfoDto;
import com.beltavel.admin.model.settletransaction.MgtFileInf;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.ReportInfService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/report/inf")
@CrossOrigin
public class ReportController {
    private static final Logger log = LoggerFactory.getLogger(ReportController.class);

    private final ReportInfService service;

    @Autowired
    public ReportController(ReportInfService service){
        this.service = service;
    }

    /**
     * 分页查找报表文件信息
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findReportInfo(@PageableDefault(value = 10, sort = { "createTime" }, direction = Sort.Direction.DESC) Pageable pageable, HttpServletRequest request, ReportInfoDto dto){
        // The dto has no @RequestBody, so Spring fills its fields from query parameters whose
        // names match its properties, and it travels alongside the paging defaults of 10 rows
        // sorted by createTime descending.
        Page<MgtFileInf> page = service.findReportInfo(pageable, request, dto);
        ResultVO resultVO = new ResultVO();
        resultVO.setData(page);
        return resultVO;
    }

    /**
     * 下载
     */
    @RequestMapping(value = "downLoad",method = RequestMethod.GET)
    public void downLoadReportInfo(@RequestParam("ids")List<String> ids, HttpServletRequest request, HttpServletResponse response){
        // Because the handler is void and takes the HttpServletResponse, Spring treats the
        // response as handled here, and whatever the service writes is what the client receives.
        // The ids parameter is required: omitting it fails the request before this line runs, and
        // ids=7,9 or ids=7&ids=9 both bind as the list of 7 and 9.
        service.downLoadReportInfo(ids,request,response);
    }

}
