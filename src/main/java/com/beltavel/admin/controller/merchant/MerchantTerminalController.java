/*
 * Exposes endpoints under merchant/terminal to generate a random terminal password, add and update
 * terminal configuration, search terminals page by page and export them. Every endpoint except the
 * password one delegates to MerchantTerminalService. The password endpoint uses no service and
 * stores nothing; it only returns a fresh value to the caller. Add and update take validated JSON
 * bodies and reply with a title chosen by the service, while find and export bind their filter
 * from query parameters without validation.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.bussiness.MerchantTerminal;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantTerminalService;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
@RequestMapping("merchant/terminal")
@CrossOrigin
public class MerchantTerminalController {

    private static final Logger log = LoggerFactory.getLogger(MerchantTerminalController.class);

    private final MerchantTerminalService service;

    @Autowired
    public MerchantTerminalController(MerchantTerminalService service) {
        this.service = service;
    }

    /**
     * Merchant terminal password acquisition.
     *
     * @return ResultVO
     */
    @RequestMapping(value = "/pwd/get", method = RequestMethod.GET)
    public ResultVO getMerchantTerminalPwd() {
        // Removing the dashes leaves 32 hex characters, and only the first eight are kept, so
        // 3f2a9c1b-7d4e-... becomes 3f2a9c1b. Those eight come from the random part of the UUID,
        // so each call returns an unrelated lowercase hex string.
        String pwd = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        ResultVO vo = new ResultVO();
        vo.setData(pwd);
        return vo;
    }

    /**
     * Merchant Terminal Configuration
     *
     * @param dto MerchantTerminalDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchantTerminal(@Valid @RequestBody MerchantTerminalDto dto) throws Exception {
        // Unlike the other add endpoints, the title here is produced by the service rather than
        // assembled from the body.
        String title = service.addMerchantTerminal(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Terminal Configuration Update
     *
     * @param dto MerchantTerminalUpDto
     * @return ResultVO
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchantTerminal(@Valid @RequestBody MerchantTerminalUpDto dto) {
        String title = service.updateMerchantTerminal(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Inquiries on merchant terminal configuration
     *
     * @param pageable Pageable
     * @param dto      MerchantTerminalFdDto
     * @return ResultVO
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findMerchantTerminal(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC) Pageable pageable,
                                         MerchantTerminalFdDto dto, HttpServletRequest request) {
        // Without paging parameters, Spring supplies page zero of ten rows, newest createTime
        // first; the servlet request goes to the service alongside the filter.
        Page<MerchantTerminal> page = service.findMerchantTerminal(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * Export merchant terminal information
     *
     * @param dto MerchantTerminalFdDto
     */
    @RequestMapping(value = "export", method = RequestMethod.GET)
    public void exportMerchantTerminal(MerchantTerminalFdDto dto, HttpServletResponse response)
            throws Exception {
        // The handler returns void, so whatever the export contains has to be written into the
        // response by the service.
        service.export(dto, response);
    }

}
